/*
 * Handles the /easyharvest subcommands: help, reload, and seedler with enable or diameter. Each
 * settings path checks its own permission, then either reports the current config value or writes
 * a new one and saves the config to disk. Returning false from onCommand makes Bukkit show the
 * command's usage text, so malformed input and refusals both return false.
 */
package valsaLin.easyHarvest.commands;

import valsaLin.easyHarvest.EasyHarvest;
import valsaLin.easyHarvest.events.SeedlerEventListener;
import valsaLin.easyHarvest.log.L;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class CommandHandler implements CommandExecutor {

    /**
     * Class.toString gives "class " plus the full class name, so log lines carry that prefix.
     */
    private final String TAG = this.getClass().toString();

    /**
     * Read once, when the handler is built; EasyHarvest.onEnable sets the instance before it
     * creates this handler, so it is set by then.
     */
    private EasyHarvest plugin = EasyHarvest.getInstance();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A bare /easyharvest has no subcommand to dispatch on.
        if (args.length == 0) {
            return false;
        }
        switch (args[0]) {
            case "help" -> {
                L.i(TAG, "Help");
                sender.sendRichMessage("/easyharvest help\n"
                        + "/easyharvest reload\n"
                        + "/easyharvest seedler-enable");
                return true;
            }
            case "reload" -> {
                reload(sender);
                return true;
            }
            case "seedler" -> {
                // "seedler" alone is incomplete, because both of its subcommands need a second
                // word.
                if (args.length < 2) {
                    return false;
                }
                switch (args[1]) {
                    case "enable" -> {
                        return seedlerEnable(sender, args);
                    }
                    case "diameter" -> {
                        return seedlerDiameter(sender, args);
                    }
                    default -> {
                        // Unknown seedler subcommands are reported to the sender, while unknown
                        // top-level ones are only logged.
                        sender.sendRichMessage("Invalid command (" + args[1] + ") from user " + sender.getName());
                        return false;
                    }
                }
            }
            default -> {
                L.i(TAG, "Invalid command (" + args[0] + ") from user " + sender.getName());
                return false;
            }
        }
    }

    private boolean reload(CommandSender sender) {
        if (!sender.hasPermission("easyharvest.reload")) {
            sender.sendRichMessage("User does not have permission to reload EasyHarvest");
            return false;
        }
        try {
            // This only rereads the config file; it does not register or unregister any listener.
            plugin.reloadConfig();
            sender.sendRichMessage("Reloaded EasyHarvest config successfully!");
            return true;
        } catch (Exception e) {
            sender.sendRichMessage("Failed to reload the EasyHarvest config");
            return false;
        }
    }

    private boolean seedlerEnable(CommandSender sender, String[] args) {
        if (!sender.hasPermission("easyharvest.seedler.enable")) {
            sender.sendRichMessage("User does not have permission to enable Seedler");
            return false;
        }
        // "seedler enable" with no value only reports the stored setting.
        if (args.length < 3) {
            sender.sendRichMessage("Easy Harvest seedler effect is currently set to " + plugin.getConfig().getBoolean("seedler"));

        } else if ("true".equals(args[2])) {
            sender.sendRichMessage("Setting seedler to true");

            // Skips registering again, because a second registerEvents would run the listener's
            // handlers twice per event. After "false" the listener may still be registered, so it
            // is unregistered first.
            if (plugin.getConfig().getBoolean("seedler")) return true;
            plugin.getConfig().set("seedler", true);
            plugin.saveConfig();
            // Unregistering is keyed by plugin, so every PlayerToggleSneakEvent handler this
            // plugin registered is removed, not only the seedler one.
            PlayerToggleSneakEvent.getHandlerList().unregister(plugin);
            plugin.getServer().getPluginManager().registerEvents(SeedlerEventListener.getInstance(), plugin);


        } else if ("false".equals(args[2])) {
            sender.sendRichMessage("Setting seedler to false");
            // Only the config value changes here; no listener is unregistered on this path.
            plugin.getConfig().set("seedler", false);
            plugin.saveConfig();

        } else {
            // The match is case-sensitive, so "True" or "yes" ends up here.
            sender.sendRichMessage("Invalid value given for seedler-enable: " + args[2]);
            return false;
        }
        return true;
    }

    private boolean seedlerDiameter(CommandSender sender, String[] args) {
        if (!sender.hasPermission("easyharvest.seedler.diameter")) {
            sender.sendRichMessage("User does not have permission to change seedler diameter");
            return false;
        }
        if (args.length >= 3) {
            try {
                // Non-numeric input such as "abc" throws and is caught below.
                int range = Integer.parseInt(args[2]);
                // Only 1, 3 and 5 are accepted; "4" or "0" is rejected without saving.
                if (range == 3 || range == 5 || range == 1) {
                    plugin.getConfig().set("seedler-diameter", range);
                    plugin.saveConfig();
                    sender.sendRichMessage("Setting seedler diameter to " + range);
                } else {
                    sender.sendRichMessage("Invalid value given for seedler-diameter: " + args[2]);
                    return false;
                }
            } catch (NumberFormatException e) {
                sender.sendRichMessage("Invalid value given for seedler diameter: " + args[2]);
                return false;
            }

        } else {
            // getInt returns 0 when the key is absent from the config.
            sender.sendRichMessage("Easy Harvest seedler diameter is currently set to " + plugin.getConfig().getInt("seedler-diameter"));
        }
        return true;
    }

}
