// Part of the stand-in for the game server's API: a world of blocks, AIR where nothing was set.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<String> droppedItems = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), position -> new Block(this, x, y, z));
    }

    public void dropItem(Location location, ItemStack item) {
        droppedItems.add(item.getType() + " at " + location);
    }

    /**
     * Each item dropped so far, with the place where it was dropped.
     */
    public List<String> getDroppedItems() {
        return droppedItems;
    }
}
