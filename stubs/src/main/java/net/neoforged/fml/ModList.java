// Stand-in for NeoForge's ModList (which mods are loaded: the game, NeoForge and the booted mod), for the newwind mod.
package net.neoforged.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mods = new LinkedHashSet<>(List.of("minecraft", "neoforge"));

    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return mods.contains(modId); }
    public void add(String modId) { mods.add(modId); }
}
