// Stand-in for Minecraft's DataComponentMap (data components), for the newwind mod.
package net.minecraft.core.component;

import java.util.*;

public class DataComponentMap {
    private final Map<DataComponentType<?>, Object> map;

    public DataComponentMap(Map<DataComponentType<?>, Object> map) { this.map = new LinkedHashMap<>(map); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
    public Set<DataComponentType<?>> keySet() { return map.keySet(); }
}
