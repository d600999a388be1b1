// Part of the stand-in for the game server's API: a command that plugin.yml declares.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    private final String usage;
    private final JavaPlugin owner;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public Command(String usage, JavaPlugin owner) {
        this.usage = usage;
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }

    /**
     * Runs the executor, and sends the usage text, with the label for "<command>", when it
     * returns false.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled()) {
            sender.sendRichMessage("Cannot run /" + label + ": its plug-in is disabled");
            return false;
        }
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendRichMessage(usage.replace("<command>", label));
            return false;
        }
        return true;
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled()) {
            return List.of();
        }
        return tabCompleter.onTabComplete(sender, this, label, args);
    }
}
