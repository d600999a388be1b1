// Part of the stand-in for the game server's API: runs a plug-in's command.
package org.bukkit.command;

public interface CommandExecutor {
    /**
     * @return false to have the server send the command's usage text
     */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
