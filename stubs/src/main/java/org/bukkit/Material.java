// Part of the stand-in for the game server's API: the materials that the plug-in names.
package org.bukkit;

public enum Material {
    AIR,
    FARMLAND,
    SOUL_SAND,
    SOUL_SOIL,
    WHEAT(7),
    CARROTS(7),
    POTATOES(7),
    BEETROOTS(3),
    NETHER_WART(3),
    MELON_STEM(7),
    PUMPKIN_STEM(7),
    COCOA(2),
    SUGAR_CANE(15),
    CACTUS(15),
    BAMBOO(1),
    BAMBOO_SAPLING,
    ACACIA_SAPLING,
    BIRCH_SAPLING,
    CHERRY_SAPLING,
    DARK_OAK_SAPLING,
    JUNGLE_SAPLING,
    OAK_SAPLING,
    SPRUCE_SAPLING,
    PALE_OAK_SAPLING,
    KELP_PLANT,
    WEEPING_VINES_PLANT,
    TWISTING_VINES_PLANT,
    CAVE_VINES_PLANT,
    CRIMSON_FUNGUS,
    WARPED_FUNGUS,
    AZALEA,
    FLOWERING_AZALEA,
    WOODEN_HOE,
    STONE_HOE,
    IRON_HOE,
    GOLDEN_HOE,
    COPPER_HOE,
    DIAMOND_HOE,
    NETHERITE_HOE;

    /**
     * The last growth stage of a block that ages, 0 for one that does not.
     */
    private final int maximumAge;

    Material() {
        this(0);
    }

    Material(int maximumAge) {
        this.maximumAge = maximumAge;
    }

    public boolean isAir() {
        return this == AIR;
    }

    public int getMaximumAge() {
        return maximumAge;
    }
}
