// Part of the stand-in for the game server's API: who types a command.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    boolean hasPermission(String permission);

    void sendRichMessage(String message);
}
