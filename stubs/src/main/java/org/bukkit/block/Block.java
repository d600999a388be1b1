// Part of the stand-in for the game server's API: one block of a world, its type and its data.
package org.bukkit.block;

import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.SoundGroup;
import org.bukkit.World;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private BlockData data = BlockData.of(Material.AIR);

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return data.getMaterial();
    }

    /**
     * Replaces the block with a new one of that type, at age 0 if it ages.
     */
    public void setType(Material type) {
        data = BlockData.of(type);
    }

    public BlockData getBlockData() {
        return data.clone();
    }

    public void setBlockData(BlockData data) {
        this.data = data.clone();
    }

    public Block getRelative(BlockFace face) {
        return getRelative(face, 1);
    }

    public Block getRelative(BlockFace face, int distance) {
        return world.getBlockAt(x + face.getModX() * distance, y + face.getModY() * distance, z + face.getModZ() * distance);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /**
     * One item of the block's type, whatever the tool.
     */
    public Collection<ItemStack> getDrops(ItemStack tool) {
        return List.of(new ItemStack(getType()));
    }

    public SoundGroup getBlockSoundGroup() {
        return new SoundGroup(getType() == Material.NETHER_WART ? Sound.BLOCK_NETHER_WART_BREAK : Sound.BLOCK_CROP_BREAK);
    }

    /**
     * Advances a block that ages one stage; false when it does not age or is at its last stage.
     */
    public boolean applyBoneMeal(BlockFace face) {
        if (!(data instanceof Ageable ageable) || ageable.getAge() >= ageable.getMaximumAge()) {
            return false;
        }
        ageable.setAge(ageable.getAge() + 1);
        return true;
    }
}
