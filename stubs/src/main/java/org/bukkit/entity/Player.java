// Part of the stand-in for the game server's API: a player, who shows what reaches them as text.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EquipmentSlot;

public class Player implements CommandSender {
    private final String name;
    private final Server server;
    private final Consumer<String> shown;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private Location location;
    private boolean op;

    /**
     * @param shown takes each message, sound and hand swing that reaches the player
     */
    public Player(String name, Server server, Location location, Consumer<String> shown) {
        this.name = name;
        this.server = server;
        this.location = location;
        this.shown = shown;
    }

    @Override
    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Gives or takes a permission, whatever its default.
     */
    public void setPermission(String permission, boolean value) {
        permissions.put(permission, value);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.getOrDefault(permission, server.hasPermission(permission, op));
    }

    @Override
    public void sendRichMessage(String message) {
        shown.accept(message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        shown.accept("sound " + sound + " at " + location);
    }

    public void swingHand(EquipmentSlot hand) {
        shown.accept("swing " + hand);
    }
}
