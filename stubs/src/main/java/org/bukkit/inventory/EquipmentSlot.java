// Part of the stand-in for the game server's API: the hands a player uses.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
