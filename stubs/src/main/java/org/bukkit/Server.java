// Part of the stand-in for the game server's API: loads the plug-in, routes commands to it, and its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class with a constructor, hasPermission, stop and a console main, whereas Bukkit's
 * Server is an interface that the server software implements.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final JavaPlugin plugin;

    /**
     * Loads the plug-in that plugin.yml on the class path names, with its data folder in the
     * plug-ins folder, and enables it.
     */
    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the plug-in", e);
        }
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, properties) ->
                commands.put(name, new Command((String) properties.getOrDefault("usage", "/<command>"), plugin)));
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((name, properties) ->
                permissionDefaults.put(name, String.valueOf(properties.get("default"))));
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.setEnabled(true);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /**
     * What plugin.yml gives as the permission's default: true, false or op. A permission that it
     * does not declare is for operators only.
     */
    public boolean hasPermission(String permission, boolean op) {
        String value = permissionDefaults.getOrDefault(permission, "op");
        return value.equals("true") || value.equals("op") && op;
    }

    /**
     * Runs a command line, typed without its slash.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendRichMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * The completions of the last word of a command line that is being typed; it may be empty.
     */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        Command command = commands.get(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Stops the server, which disables the plug-in.
     */
    public void stop() {
        plugin.setEnabled(false);
    }

    /**
     * The console: loads the plug-in from plugins/, puts one player in one world and runs one
     * action a line from standard input until its end, then stops.
     */
    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("plugins"));
        World world = new World();
        Player player = new Player("Player", server, new Location(world, 0.5, 64, 0.5), System.out::println);
        ItemStack hand = new ItemStack(Material.AIR);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "" -> {}
                    case "tab" -> System.out.println(server.tabComplete(player, line.stripLeading().substring(4)));
                    case "op" -> player.setOp(Boolean.parseBoolean(words[1]));
                    case "set" -> {
                        Block block = blockAt(world, words);
                        block.setType(Material.valueOf(words[4]));
                        if (words.length > 5) {
                            Ageable data = (Ageable) block.getBlockData();
                            data.setAge(Integer.parseInt(words[5]));
                            block.setBlockData(data);
                        }
                    }
                    case "get" -> {
                        Block block = blockAt(world, words);
                        System.out.println(block.getType() + (block.getBlockData() instanceof Ageable data ? " age " + data.getAge() : ""));
                    }
                    case "tp" -> player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                            Double.parseDouble(words[3]), words.length > 4 ? Float.parseFloat(words[4]) : 0, 0));
                    case "hold" -> hand = new ItemStack(Material.valueOf(words[1]));
                    case "click" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hand, blockAt(world, words), EquipmentSlot.HAND));
                    case "sneak" -> server.getPluginManager().callEvent(new PlayerToggleSneakEvent(player));
                    case "drops" -> world.getDroppedItems().forEach(System.out::println);
                    default -> {
                        if (!words[0].startsWith("/")) throw new IllegalArgumentException("unknown action " + words[0]);
                        server.dispatchCommand(player, line.trim().substring(1));
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("Cannot read \"" + line + "\": " + e.getMessage());
            }
        }
        server.stop();
    }

    private static Block blockAt(World world, String[] words) {
        return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
