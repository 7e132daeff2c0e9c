// Stand-in for Minecraft's DataComponentPatch (a stack's changes to its item's default components), for the newwind mod.
package net.minecraft.core.component;

import java.util.*;

public class DataComponentPatch {
    /** Each changed type with its new value, or an empty Optional where a default was removed. */
    private final Map<DataComponentType<?>, Optional<?>> changes;

    public DataComponentPatch(Map<DataComponentType<?>, Optional<?>> changes) { this.changes = new LinkedHashMap<>(changes); }
    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() { return changes.entrySet(); }
}
