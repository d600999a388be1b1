// Part of the stand-in for the game server's API: string helpers for tab completion.
package org.bukkit.util;

import java.util.List;

public final class StringUtil {
    private StringUtil() {}

    /**
     * Adds to the collection each of the originals that starts with the token, ignoring case.
     */
    public static List<String> copyPartialMatches(String token, Iterable<String> originals, List<String> collection) {
        for (String original : originals) {
            if (original.regionMatches(true, 0, token, 0, token.length())) {
                collection.add(original);
            }
        }
        return collection;
    }
}
