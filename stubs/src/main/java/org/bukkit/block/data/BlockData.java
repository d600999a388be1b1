// Part of the stand-in for the game server's API: the state of a block beyond its type.
package org.bukkit.block.data;

import org.bukkit.Material;

public class BlockData implements Cloneable {
    private final Material material;

    protected BlockData(Material material) {
        this.material = material;
    }

    /**
     * New data for a block of that type: Ageable at age 0 when the type ages.
     */
    public static BlockData of(Material material) {
        return material.getMaximumAge() > 0 ? new Ageable(material) : new BlockData(material);
    }

    public Material getMaterial() {
        return material;
    }

    @Override
    public BlockData clone() {
        try {
            return (BlockData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
