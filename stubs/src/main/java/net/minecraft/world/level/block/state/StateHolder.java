// Stand-in for Minecraft's StateHolder (an immutable property->value state), for the newwind mod.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    Map<Map<Property<?>, Comparable<?>>, S> all;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }
    public boolean hasProperty(Property<?> p) { return values.containsKey(p); }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
        return (T) v;
    }
    public <T extends Comparable<T>, V extends T> S setValue(Property<T> p, V v) {
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        S s = m.put(p, v) == null ? null : all.get(m);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + p + " to " + v + " on " + owner);
        return s;
    }
    public <T extends Comparable<T>> S cycle(Property<T> p) {
        List<T> vs = List.copyOf(p.getPossibleValues());
        return setValue(p, vs.get((vs.indexOf(getValue(p)) + 1) % vs.size()));
    }
    /**
     * Prints the owner followed by the map in HashMap form, unlike Minecraft's
     * owner[name=value,...] format.
     */
    @Override public String toString() { return owner + values.toString(); }
}
