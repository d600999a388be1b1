// Part of the stand-in for the game server's API: the sounds that harvested crops make.
package org.bukkit;

public enum Sound {
    BLOCK_CROP_BREAK,
    BLOCK_NETHER_WART_BREAK
}
