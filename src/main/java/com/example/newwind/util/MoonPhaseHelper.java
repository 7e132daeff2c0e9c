package com.example.newwind.util;

import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

/**
 * Moon phase checks for the spawning and sleep rules.
 */
public class MoonPhaseHelper {
    // Vanilla moon phases run 0 (full) to 7 from the level's day time; 4 is the new moon.
    public static boolean isNewMoon(Level level) {
        return level.getMoonPhase() == 4;
    }

    /**
     * A phase of another mod, named "modid:phase" (e.g. "sereneseasons:blood_moon"). False when
     * that mod is not loaded. A loaded one offers no API here to ask, so it is false as well.
     */
    public static boolean isCustomPhaseActive(Level level, String id) {
        int colon = id.indexOf(':');
        if (colon < 0 || !ModList.get().isLoaded(id.substring(0, colon))) {
            return false;
        }
        return false;
    }
}
