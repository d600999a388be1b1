/*
 * Checks right-click harvesting by what ends up at age 0, in the drop list and in the player's
 * sound and swing feedback. harvested fills a 7 by 7 field of ripe wheat around the origin, clicks
 * its centre with a given hoe while the player faces a given yaw, and returns the offsets that
 * were reset. square builds the expected area for a hoe that ignores facing. The last test shows
 * which crops, items, click kinds and permissions are left alone.
 */
package valsaLin.easyHarvest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class HoeClickEventListenerTest extends ServerTest {

    @Test
    void emptyHandHarvestsTheClickedRipeCrop() {
        set(0, 64, 0, Material.WHEAT, 7);
        set(1, 64, 0, Material.WHEAT, 7);
        // The empty hand is passed as an AIR item stack.
        click(Material.AIR, 0, 64, 0);

        assertEquals(0, age(0, 64, 0));
        assertEquals(7, age(1, 64, 0));
        // Block locations are whole numbers printed as doubles, hence "0.0 64.0 0.0".
        assertEquals(List.of("WHEAT at 0.0 64.0 0.0"), world.getDroppedItems());
        // The crop sound is played before the swing.
        assertEquals(List.of("sound BLOCK_CROP_BREAK at 0.0 64.0 0.0", "swing HAND"), shown);

        // The real server gives no item for an empty hand
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, world.getBlockAt(1, 64, 0), EquipmentSlot.HAND));
        // The null item is handled like an empty hand, and the second wheat is harvested.
        assertEquals(0, age(1, 64, 0));
    }

    /** The x and z offsets from the clicked block of the ripe wheat that the hoe harvests, facing that yaw. */
    Set<List<Integer>> harvested(Material hoe, float yaw) {
        // Refilling the whole field each call keeps one call's harvest from showing up in the
        // next.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) set(x, 64, z, Material.WHEAT, 7);
        }
        // Pitch 0 keeps the look level, so only the yaw picks the direction.
        player.teleport(new Location(world, -5, 64, -5, yaw, 0));
        click(hoe, 0, 64, 0);
        Set<List<Integer>> harvested = new HashSet<>();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                if (age(x, 64, z) == 0) harvested.add(List.of(x, z));
            }
        }
        return harvested;
    }

    Set<List<Integer>> square(int reach) {
        Set<List<Integer>> square = new HashSet<>();
        for (int x = -reach; x <= reach; x++) {
            // Gives (2 * reach + 1) squared offsets, for example 9 for reach 1 and 25 for reach 2.
            for (int z = -reach; z <= reach; z++) square.add(List.of(x, z));
        }
        return square;
    }

    @Test
    void theAreaDependsOnTheHoeAndTheWayThePlayerFaces() {
        // Yaw 270 faces east, +x, so the wooden hoe takes a 2 by 3 area: x 0 and 1 across z -1 to
        // 1.
        assertEquals(Set.of(List.of(0, 0), List.of(0, -1), List.of(0, 1), List.of(1, 0), List.of(1, -1), List.of(1, 1)),
                harvested(Material.WOODEN_HOE, 270));
        // Yaw 180 faces north, -z, so the stone hoe takes z 0 and -1 across x -1 to 1.
        assertEquals(Set.of(List.of(0, 0), List.of(-1, 0), List.of(1, 0), List.of(0, -1), List.of(-1, -1), List.of(1, -1)),
                harvested(Material.STONE_HOE, 180));
        for (Material hoe : List.of(Material.IRON_HOE, Material.GOLDEN_HOE, Material.COPPER_HOE)) {
            assertEquals(square(1), harvested(hoe, 0));
        }
        for (Material hoe : List.of(Material.DIAMOND_HOE, Material.NETHERITE_HOE)) {
            // harvested never clears the drop list, so it is cleared here to count only this
            // click.
            world.getDroppedItems().clear();
            assertEquals(square(2), harvested(hoe, 0));
            // Each harvested crop drops one item, so 25 drops match the 5 by 5 area.
            assertEquals(25, world.getDroppedItems().size());
        }
    }

    @Test
    void unripeCropsOtherBlocksOtherItemsLeftClicksAndPlayersWithoutPermissionAreLeftAlone() {
        set(0, 64, 0, Material.CARROTS, 7);
        set(1, 64, 0, Material.POTATOES, 7);
        set(-1, 64, 0, Material.BEETROOTS, 3);
        set(0, 64, 1, Material.NETHER_WART, 3);
        set(0, 64, -1, Material.CARROTS, 6);
        set(1, 64, 1, Material.BEETROOTS, 2);
        set(-1, 64, -1, Material.MELON_STEM, 7);

        // A wheat item, a left click and a missing easyharvest.use permission each leave the ripe
        // carrots alone.
        click(Material.WHEAT, 0, 64, 0);
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, new ItemStack(Material.IRON_HOE), world.getBlockAt(0, 64, 0), EquipmentSlot.HAND));
        player.setPermission("easyharvest.use", false);
        click(Material.IRON_HOE, 0, 64, 0);
        assertEquals(7, age(0, 64, 0));
        assertTrue(world.getDroppedItems().isEmpty());

        player.setPermission("easyharvest.use", true);
        click(Material.IRON_HOE, 0, 64, 0);
        // Ripe carrots, potatoes, beetroots at 3 and wart at 3 go to 0. Carrots at 6 and beetroots
        // at 2 are unripe and stay. The melon stem at 7 is not harvested.
        assertEquals(List.of(0, 0, 0, 0, 6, 2, 7), List.of(age(0, 64, 0), age(1, 64, 0), age(-1, 64, 0), age(0, 64, 1),
                age(0, 64, -1), age(1, 64, 1), age(-1, 64, -1)));
        // An empty place inside the area stays air.
        assertEquals(Material.AIR, world.getBlockAt(1, 64, -1).getType());
        // One drop for each of the four ripe crops.
        assertEquals(4, world.getDroppedItems().size());
    }
}
