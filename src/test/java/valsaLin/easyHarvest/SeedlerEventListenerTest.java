/*
 * Sends sneak events and checks which crops around the player's feet grow. Growth is random, so
 * the tests sneak up to 30 times and check only that growth happened or never did.
 * assertGrowsOnlyWithin sets the diameter by command, which needs operator status, and then tests
 * the edge of the square that diameter gives.
 */
package valsaLin.easyHarvest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class SeedlerEventListenerTest extends ServerTest {

    @Test
    void sneakingGrowsTheCropAtThePlayersFeet() {
        set(0, 64, 0, Material.WHEAT, 0);
        // The player stands at 0.5, 64, 0.5, so the feet are in block 0, 64, 0.
        assertEquals(1, sneakUntilGrown(0, 64, 0));
    }

    /**
     * Reach is (diameter - 1) / 2, for example 1 for diameter 3. Wart at the two opposite corners
     * of the square must grow, and wart one step past its edge on each axis must not.
     */
    void assertGrowsOnlyWithin(int diameter, int reach) {
        // Wart set by earlier calls stays in place and may grow later, but it is never checked.
        command("easyharvest seedler diameter " + diameter);
        set(reach, 64, -reach, Material.NETHER_WART, 0);
        set(-reach, 64, reach, Material.NETHER_WART, 0);
        set(reach + 1, 64, 0, Material.NETHER_WART, 0);
        set(0, 64, -reach - 1, Material.NETHER_WART, 0);
        for (int i = 0; i < 30; i++) sneak();
        assertTrue(age(reach, 64, -reach) > 0 && age(-reach, 64, reach) > 0, "diameter " + diameter);
        assertEquals(0, age(reach + 1, 64, 0) + age(0, 64, -reach - 1), "diameter " + diameter);
    }

    @Test
    void theDiameterSetsTheArea() {
        player.setOp(true);
        assertGrowsOnlyWithin(1, 0);
        assertGrowsOnlyWithin(3, 1);
        assertGrowsOnlyWithin(5, 2);
    }

    @Test
    void onFarmlandTheBlockAboveGrows() {
        // The flooring of 63.9375 puts the feet in the farmland block at y 63, so growth of the
        // wheat at 64 shows that the block above farmland is grown.
        world.getBlockAt(0, 63, 0).setType(Material.FARMLAND);
        set(0, 64, 0, Material.WHEAT, 0);
        player.teleport(new Location(world, 0.5, 63.9375, 0.5));
        assertEquals(1, sneakUntilGrown(0, 64, 0));
    }

    @Test
    void sugarCaneAndCactusGrowABlockUpward() {
        world.getBlockAt(0, 64, 0).setType(Material.SUGAR_CANE);
        world.getBlockAt(1, 64, 0).setType(Material.CACTUS);
        // Stops early once both plants have a block above them.
        for (int i = 0; i < 30 && (world.getBlockAt(0, 65, 0).getType().isAir() || world.getBlockAt(1, 65, 0).getType().isAir()); i++) {
            sneak();
        }
        assertEquals(Material.SUGAR_CANE, world.getBlockAt(0, 65, 0).getType());
        assertEquals(Material.CACTUS, world.getBlockAt(1, 65, 0).getType());
    }

    @Test
    void netherWartAdvancesOneStageASneakAfterTheSeedlerIsTurnedOffAndOnAgain() {
        player.setOp(true);
        command("easyharvest seedler enable false");
        command("easyharvest seedler enable true");
        command("easyharvest seedler diameter 1");
        int grown = 0;
        for (int i = 0; i < 20; i++) {
            set(0, 64, 0, Material.NETHER_WART, 0);
            sneak();
            assertTrue(age(0, 64, 0) <= 1);
            grown += age(0, 64, 0);
        }
        assertTrue(grown > 0);

        set(0, 64, 0, Material.NETHER_WART, 3);
        for (int i = 0; i < 10; i++) sneak();
        // Wart at its last stage, 3, stays there.
        assertEquals(3, age(0, 64, 0));
    }

    @Test
    void nothingGrowsWithoutPermissionOrWithTheSeedlerOff() {
        player.setOp(true);
        command("easyharvest seedler diameter 5");
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) set(x, 64, z, Material.NETHER_WART, 0);
        }
        // The first 30 sneaks test the permission and the next 30 test the switch. The seedler
        // stays enabled until the permission comes back.
        player.setPermission("seedler.use", false);
        for (int i = 0; i < 30; i++) sneak();
        player.setPermission("seedler.use", true);
        command("easyharvest seedler enable false");
        for (int i = 0; i < 30; i++) sneak();

        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) assertEquals(0, age(x, 64, z));
        }
    }
}
