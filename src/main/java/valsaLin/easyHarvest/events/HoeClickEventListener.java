/*
 * Harvests ripe crops when a permitted player right-clicks a block with a hoe or an empty hand,
 * leaving each crop planted at age zero. The held hoe picks the area: iron, golden and copper hoes
 * go to the three-by-three helper, diamond and netherite to the five-by-five helper, and stone and
 * wooden to the front-six helper. Each helper gets the clicked block, the event and the `function`
 * adapter. Any other allowed item, or an empty hand, harvests only the clicked block.
 */
package valsaLin.easyHarvest.events;

import java.util.Arrays;

import valsaLin.easyHarvest.EasyHarvest;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class HoeClickEventListener implements Listener {
    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static HoeClickEventListener mInstance = null;

    private static final String TAG = "HoeClickEventListener";

    /**
     * A hoe in EasyHarvest.getHoes() that appears in none of these three arrays harvests only the
     * clicked block.
     */
    private static final Material[] front_six = new Material[] {Material.STONE_HOE, Material.WOODEN_HOE};
    private static final Material[] threeX = new Material[] {Material.IRON_HOE, Material.GOLDEN_HOE, Material.COPPER_HOE};
    private static final Material[] fiveX = new Material[] {Material.DIAMOND_HOE, Material.NETHERITE_HOE};

    /**
     * Casts the event back to PlayerInteractEvent, so it must only be passed along with the
     * PlayerInteractEvent it came from.
     */
    private final EasyHarvest.FunctionsPerformed function = (crop, event) -> {
        harvest(crop, (PlayerInteractEvent) event);
    };

    private HoeClickEventListener() {}

    public static HoeClickEventListener getInstance() {
        if (mInstance == null) {
            mInstance = new HoeClickEventListener();
        }
        return mInstance;
    }

    // Harvests crops in an area whose shape depends on the hoe used
    @EventHandler(priority = EventPriority.LOW)
    public void onHoeRightClick(PlayerInteractEvent event) {
        // Only a right click on a block; the clicked block and hand are needed later for the area
        // and the hand swing. An empty hand may come with no item.
        if (
            event.getAction() != Action.RIGHT_CLICK_BLOCK
            || event.getClickedBlock() == null
            || event.getHand() == null
        ) return;

        Player p = event.getPlayer();
        if (!p.hasPermission("easyharvest.use")) return;

        // Only a hoe or an empty hand may harvest
        if (
                event.getItem() != null
                && !Arrays.asList(EasyHarvest.getHoes()).contains(event.getItem().getType())
                && !event.getItem().getType().isAir()
            ) return;
        // Without an interaction point the event is ignored.
        if (event.getInteractionPoint() == null) return;

        Block crop = event.getClickedBlock();
        // A missing item becomes AIR, which matches no hoe array, so the else branch harvests one
        // block.
        Material hand = event.getItem() == null ? Material.AIR : event.getItem().getType();

        if (Arrays.asList(threeX).contains(hand)) {
            EasyHarvest.performThreeByThree(function, crop, event);
        } else if (Arrays.asList(fiveX).contains(hand)) {
            EasyHarvest.performFiveByFive(function, crop, event);
        } else if (Arrays.asList(front_six).contains(hand)) {
            EasyHarvest.performFrontSix(function, crop, event);
        } else {
            harvest(crop, event);
        }
    }

    private void harvest(Block crop, PlayerInteractEvent event) {
        // Blocks outside the configured crop list are skipped before any cast.
        if (!Arrays.asList(EasyHarvest.getCrops()).contains(crop.getType())) return;

        try {
            // Blocks whose data is not Ageable throw here and are silently left alone.
            Ageable ageable = (Ageable) crop.getBlockData();
            // Check if the plant is harvestable
            if (ageable.getMaximumAge() == ageable.getAge()) {
                World world = event.getPlayer().getWorld();
                Location location = crop.getLocation();

                // reset growth-age
                ageable.setAge(0);

                // Drop all items
                for (ItemStack item : crop.getDrops(event.getItem())) {
                    world.dropItem(location, item);
                }

                crop.setBlockData(ageable);
                Player p = event.getPlayer();
                // The break sound is played only to the clicking player, at full volume and normal
                // pitch.
                p.playSound(crop.getLocation(), crop.getBlockSoundGroup().getBreakSound(), 1, 1);
                p.swingHand(event.getHand());
            }
        } catch (ClassCastException ignored) {}
    }
}
