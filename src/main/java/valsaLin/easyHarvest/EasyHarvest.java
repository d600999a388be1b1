package valsaLin.easyHarvest;

import valsaLin.easyHarvest.commands.CommandHandler;
import valsaLin.easyHarvest.commands.EasyHarvestTabCompleter;
import valsaLin.easyHarvest.events.HoeClickEventListener;
import valsaLin.easyHarvest.events.SeedlerEventListener;
import valsaLin.easyHarvest.log.L;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * Plugin entry point. It also holds the shared material lists and the helpers that run a callback
 * over an area of blocks around a clicked block.
 */
public final class EasyHarvest extends JavaPlugin {

    private static final String TAG = "EasyHarvestPlugin";

    /**
     * Crops that can be harvested
     */
    private static final Material[] crops =
            {
                Material.CARROTS,
                Material.BEETROOTS,
                Material.POTATOES,
                Material.WHEAT,
                Material.NETHER_WART
            };

    /**
     * Every entry in seedler_special also appears here. The getter returns this array itself, so
     * any change made through it is seen by every caller.
     */
    private static final Material[] seedler_crops =
            {
                Material.CARROTS,
                Material.BEETROOTS,
                Material.POTATOES,
                Material.WHEAT,
                Material.ACACIA_SAPLING,
                Material.BAMBOO_SAPLING,
                Material.BAMBOO,
                Material.BIRCH_SAPLING,
                Material.CHERRY_SAPLING,
                Material.DARK_OAK_SAPLING,
                Material.JUNGLE_SAPLING,
                Material.OAK_SAPLING,
                Material.SPRUCE_SAPLING,
                Material.PALE_OAK_SAPLING,
                Material.KELP_PLANT,
                Material.MELON_STEM,
                Material.PUMPKIN_STEM,
                Material.SUGAR_CANE,
                Material.COCOA,
                Material.WEEPING_VINES_PLANT,
                Material.TWISTING_VINES_PLANT,
                Material.CRIMSON_FUNGUS,
                Material.WARPED_FUNGUS, 
                Material.NETHER_WART, 
                Material.CACTUS, 
                Material.AZALEA, 
                Material.FLOWERING_AZALEA, 
                Material.CAVE_VINES_PLANT
            };

    /**
     * All three of these also appear in seedler_crops.
     */
    private static final Material[] seedler_special =
            {
                Material.NETHER_WART,
                Material.CACTUS,
                Material.SUGAR_CANE
            };

    /**
     * All the types of hoes
     */
    private static final Material[] hoes =
            {
                Material.DIAMOND_HOE,
                Material.NETHERITE_HOE,
                Material.WOODEN_HOE,
                Material.STONE_HOE,
                Material.IRON_HOE,
                Material.GOLDEN_HOE,
                Material.COPPER_HOE
            };

    /**
     * BlockFaces for a 3 by 3 area, also used for 5 by 5.
     */
    private static final BlockFace[] threeByThree = {
        BlockFace.SELF,
        BlockFace.NORTH,
        BlockFace.NORTH_EAST,
        BlockFace.EAST,
        BlockFace.SOUTH_EAST,
        BlockFace.SOUTH,
        BlockFace.SOUTH_WEST,
        BlockFace.WEST,
        BlockFace.NORTH_WEST
    };

    /**
     * These only check 5 by 5 blocks (Called after threeByThree in case of
     * using the performFiveByFive function).
     */
    private static final BlockFace[] fiveByFive = {
        BlockFace.NORTH,
        BlockFace.NORTH_EAST,
        BlockFace.EAST,
        BlockFace.SOUTH_EAST,
        BlockFace.SOUTH,
        BlockFace.SOUTH_WEST,
        BlockFace.WEST,
        BlockFace.NORTH_WEST
    };

    private static final Material[] shortBlocks =
            {
                Material.FARMLAND,
                Material.SOUL_SAND,
                Material.SOUL_SOIL
            };
    /**
     * Set at the start of onEnable and null before that. CommandHandler reads it when constructed,
     * so handlers must be created after this field is assigned.
     */
    private static EasyHarvest mInstance;

    /**
     * Method is called upon enabling the plugin, registers the events used by
     * the plugin.
     */
    @Override
    public void onEnable() {
        mInstance = this;
        // Writes the bundled default config only if none exists yet, so the "enabled" and
        // "seedler" reads below have values.
        this.saveDefaultConfig();

        // Returns before registering the command or any listener. mInstance has already been set
        // by this point.
        if(!this.getConfig().getBoolean("enabled")) {
            this.setEnabled(false);
            return;
        }

        // getCommand returns null when the command is not declared in plugin.yml, so this guard
        // skips command setup.
        if (this.getCommand("easyharvest") != null) {
            this.getCommand("easyharvest").setExecutor(new CommandHandler());
            this.getCommand("easyharvest").setTabCompleter(new EasyHarvestTabCompleter());

        }

        this.getServer().getPluginManager().registerEvents(HoeClickEventListener.getInstance(), this);

        // "seedler" is read only here at startup. After this, the listener is registered only by
        // the seedler enable command.
        if (this.getConfig().getBoolean("seedler")) {
            this.getServer().getPluginManager().registerEvents(SeedlerEventListener.getInstance(), this);
        }

        L.i(TAG, "Seedler is currently set to " + this.getConfig().getBoolean("seedler"));
        L.i(TAG, "Easy Harvest enabled successfully!");

    }

    @Override
    public void onDisable() {
        L.i(TAG, "Easy Harvest has been disabled");
    }

    public static EasyHarvest getInstance() {
        return mInstance;
    }

    public static Material[] getCrops() {
        return crops;
    }

    public static Material[] getSeedlerCrops() {
        return seedler_crops;
    }
    
    public static Material[] getSpecialSeedler(){
        return seedler_special;
    }

    public static Material[] getShortBlocks() {
        return shortBlocks;
    }

    public static Material[] getHoes() {
        return hoes;
    }

    /**
     * Performs the function passed in parameter for every 
     * block that is in front of player when clicked. (6 blocks).
     *
     * @param function Function to execute on the block returned by the parameter
     * @param block block responsible for the event
     * @param event event responsible for the function to be executed
     */
    public static void performFrontSix(FunctionsPerformed function, Block block, PlayerEvent event) {
        // The larger horizontal component picks the facing. Ties and a purely vertical look fall
        // to the Z branch. For example, (0.6, -0.2, -0.77) gives NORTH, because |z| > |x| and z <
        // 0.
        Vector directionVector = event.getPlayer().getLocation().getDirection();
        BlockFace[] frontSix;

        if (Math.abs(directionVector.getX()) > Math.abs(directionVector.getZ())) {
            if (directionVector.getX() > 0) {
                L.d(TAG, "EAST");
                // This covers the clicked block's row (SELF and the two side blocks) plus the
                // three blocks one step ahead: three wide and two deep.
                frontSix = new BlockFace[]{BlockFace.SELF, BlockFace.EAST, BlockFace.NORTH_EAST, BlockFace.SOUTH_EAST, BlockFace.NORTH, BlockFace.SOUTH};
            } else {
                L.d(TAG, "WEST");
                frontSix = new BlockFace[]{BlockFace.SELF, BlockFace.WEST, BlockFace.NORTH_WEST, BlockFace.SOUTH_WEST, BlockFace.NORTH, BlockFace.SOUTH};
            }

        } else {
            if (directionVector.getZ() > 0) {
                L.d(TAG, "SOUTH");
                frontSix = new BlockFace[]{BlockFace.SELF, BlockFace.SOUTH, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST, BlockFace.WEST, BlockFace.EAST};
            } else {
                L.d(TAG, "NORTH");
                frontSix = new BlockFace[]{BlockFace.SELF, BlockFace.NORTH, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.WEST, BlockFace.EAST};
            }
        }

        for (BlockFace bl : frontSix) {
            Block relativeBlock = block.getRelative(bl);
            function.runCheck(relativeBlock, event);
        }
    }

    /**
     * Use this function to do an action on every block within a 3 by 3 block.
     * With relative to the block responsible for the event.
     *
     * @param function Function to execute on the block returned by the parameter
     * @param block block responsible for the event
     * @param event event responsible for the function to be executed
     */
    public static void performThreeByThree(FunctionsPerformed function, Block block, PlayerEvent event) {
        // SELF plus the eight neighbours, so each block of the 3 by 3 is visited exactly once.
        for (BlockFace bl : threeByThree) {
            Block relativeBlock = block.getRelative(bl);
            function.runCheck(relativeBlock, event);
        }
    }

    /**
     * Use this function to do an action on every block within a 5 by 5 block.
     * With relative to the block responsible for the event.
     *
     * @param function Function to execute on the block returned by the parameter
     * @param block block responsible for the event
     * @param event event responsible for the function to be executed
     */
    public static void performFiveByFive(FunctionsPerformed function, Block block, PlayerEvent event) {
        // The inner 9 come from here. The loop adds the outer ring of 16, for 25 blocks in all,
        // each visited once.
        performThreeByThree(function, block, event);

        for (BlockFace bf : fiveByFive) {
            Block relative = block.getRelative(bf);
            // Stepping the same face twice reaches two blocks out. For a diagonal face this is the
            // ring's corner, e.g. two east and two north for NORTH_EAST.
            function.runCheck(relative.getRelative(bf), event);

            // Each cardinal face adds the two ring blocks beside its two-out block. For example,
            // NORTH reaches one step east and west of two-north. Diagonal faces have no case,
            // since their corner is already covered above.
            switch (bf) {
                case NORTH ->{
                    function.runCheck(relative.getRelative(BlockFace.NORTH_WEST), event);
                    function.runCheck(relative.getRelative(BlockFace.NORTH_EAST), event);
                }
                case EAST -> {
                    function.runCheck(relative.getRelative(BlockFace.NORTH_EAST), event);
                    function.runCheck(relative.getRelative(BlockFace.SOUTH_EAST), event);
                }
                case SOUTH -> {
                    function.runCheck(relative.getRelative(BlockFace.SOUTH_EAST), event);
                    function.runCheck(relative.getRelative(BlockFace.SOUTH_WEST), event);
                }
                case WEST -> {
                    function.runCheck(relative.getRelative(BlockFace.SOUTH_WEST), event);
                    function.runCheck(relative.getRelative(BlockFace.NORTH_WEST), event);
                }
            }
        }
    }

    /**
     * Called once per covered block, with no filtering by block type, so the implementation
     * decides what to do with each block.
     */
    public interface FunctionsPerformed {

        void runCheck(Block b, PlayerEvent event);
    }
}
