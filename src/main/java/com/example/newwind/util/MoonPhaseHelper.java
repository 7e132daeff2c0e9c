package com.example.newwind.util;

import net.minecraft.world.level.Level;

/**
 * Moon phase checks for the spawning and sleep rules.
 */
public class MoonPhaseHelper {
    // Vanilla moon phases run 0 (full) to 7 from the level's day time; 4 is the new moon.
    public static boolean isNewMoon(Level level) {
        return level.getMoonPhase() == 4;
    }

    /**
     * A phase of another mod, named "modid:phase" (e.g. "sereneseasons:blood_moon"). No such mod
     * offers an API here to ask, so whether it is loaded or not, the phase is never active.
     */
    public static boolean isCustomPhaseActive(Level level, String id) {
        return false;
    }
}
