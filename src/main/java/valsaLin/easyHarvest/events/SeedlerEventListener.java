package valsaLin.easyHarvest.events;

import java.util.Arrays;

import valsaLin.easyHarvest.EasyHarvest;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

/**
 * Grows crops around the player when the player sneaks.
 */
public class SeedlerEventListener implements Listener {
    private final String TAG = this.getClass().toString();
    private static SeedlerEventListener mInstance = null;
    /**
     * The event is ignored here; growth depends only on the block.
     */
    private final EasyHarvest.FunctionsPerformed fp = (crop, event) -> {
        checkBlock(crop);
    };
    private SeedlerEventListener() {}

    public static SeedlerEventListener getInstance() {
        if (mInstance == null) mInstance = new SeedlerEventListener();
        return mInstance;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerCrouch(PlayerToggleSneakEvent event) {
        Player p = event.getPlayer();
        
        if (!p.hasPermission("seedler.use")) return;

        // Unregistering stops later sneak events for the whole plugin, and this one grows nothing.
        if (!EasyHarvest.getInstance().getConfig().getBoolean("seedler")) {
            PlayerToggleSneakEvent.getHandlerList().unregister(EasyHarvest.getInstance());
            return;
        }

        Location loc = p.getLocation();
        // If short blocks, use the block above
        if (Arrays.asList(EasyHarvest.getShortBlocks()).contains(loc.getBlock().getType())) {
            loc = loc.getBlock().getRelative(BlockFace.UP).getLocation();
        }
        Block block = loc.getBlock();

        // Only diameters 3 and 5 use an area; any other value grows just the block at the player's
        // position.
        if (EasyHarvest.getInstance().getConfig().getInt("seedler-diameter") == 3) {
            EasyHarvest.performThreeByThree(fp, block, event);
        } else if (EasyHarvest.getInstance().getConfig().getInt("seedler-diameter") == 5) {
            EasyHarvest.performFiveByFive(fp, block, event);
        } else {
            checkBlock(block);
        }
    }

    private void checkBlock(Block block) {
        if (!Arrays.asList(EasyHarvest.getSeedlerCrops()).contains(block.getType())) return;

        // Roughly 30% of calls skip the block, so about 70% grow per sneak.
        if (Math.random() < 0.3) return;
        // TODO: in config: chance of plant growth

        if (Arrays.asList(EasyHarvest.getSpecialSeedler()).contains(block.getType())) {
            // Sugar cane and cactus grow by placing a new block of the same type above. Upper
            // pieces add one block into air; a bottom piece fills the first or second block above
            // it.
            if (block.getType().equals(Material.SUGAR_CANE) || block.getType().equals(Material.CACTUS)) {
                // Block below is the same type -> grow one above. TODO: config some limit?
                if (block.getRelative(BlockFace.DOWN).getType().equals(block.getType())) {
                    if (block.getRelative(BlockFace.UP).getType().equals(Material.AIR)) {
                        block.getRelative(BlockFace.UP).setType(block.getType());
                    }
                } else { // Block below is not the same type -> We are the bottom element
                    // Note: Block above has no data somehow -> need to add it
                    if (block.getRelative(BlockFace.UP).getType().equals(Material.AIR)) {
                        block.getRelative(BlockFace.UP).setType(block.getType());
                        block.getRelative(BlockFace.UP).setBlockData(block.getBlockData());
                    // We got two up.. just TODO: config?
                    } else if (
                        block.getRelative(BlockFace.UP).getType().equals(block.getType())
                        && block.getRelative(BlockFace.UP, 2).getType().equals(Material.AIR)) {
                        block.getRelative(BlockFace.UP, 2).setType(block.getType());
                        block.getRelative(BlockFace.UP, 2).setBlockData(block.getBlockData());
                    }
                }
                // Bone meal is still applied after any block is placed.
                block.applyBoneMeal(BlockFace.UP);
                return;
            }

            // Other special crops advance exactly one age stage per sneak, with no bone meal, and
            // stop at maximum age.
            try {
                Ageable ageable = (Ageable) block.getBlockData();
                // Check if block we want to grow is at max age
                if (ageable.getMaximumAge() == ageable.getAge()) return;
                ageable.setAge(ageable.getAge() + 1);
                block.setBlockData(ageable);
                return;
            } catch (ClassCastException ignored) {
                // Block has no age, nothing to grow
                return;
            }
        }
        // Ordinary seedler crops grow through bone meal.
        block.applyBoneMeal(BlockFace.UP);
    }
}
