// Stand-in for Minecraft's Property (a named block/fluid state property), for the newwind mod.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

/**
 * Compares by identity; Minecraft's properties are equal by name and values.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) { this.name = name; this.values = values; }
    public String getName() { return name; }
    public Collection<T> getPossibleValues() { return values; }
    public String getName(T value) { return value.toString().toLowerCase(Locale.ROOT); }
    public Optional<T> getValue(String s) { return values.stream().filter(v -> getName(v).equals(s)).findFirst(); }
    @Override public String toString() { return name; }
}
