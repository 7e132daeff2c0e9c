// Stand-in for Minecraft's Holder (a reference to a registry entry), for the newwind mod.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * Wraps a registry value either directly or as a Reference tied to its registry; a Reference reads
 * tags straight from that registry with no check that tags were bound, unlike Minecraft, which
 * throws until they are.
 */
public interface Holder<T> {
    T value();
    Optional<ResourceKey<T>> unwrapKey();
    default boolean is(TagKey<T> tag) { return false; }
    default Stream<TagKey<T>> tags() { return Stream.empty(); }
    default boolean is(ResourceKey<T> key) { return unwrapKey().filter(key::equals).isPresent(); }
    default Holder<T> getDelegate() { return this; }
    default String getRegisteredName() { return unwrapKey().map(k -> k.location().toString()).orElse("[unregistered]"); }
    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    }

    class Reference<T> implements Holder<T> {
        private final Registry<T> registry;
        private final ResourceKey<T> key;
        private final T value;
        Reference(Registry<T> registry, ResourceKey<T> key, T value) { this.registry = registry; this.key = key; this.value = value; }
        public ResourceKey<T> key() { return key; }
        @Override public T value() { return value; }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public boolean is(TagKey<T> tag) { return registry.tagValues(tag).contains(value); }
        @Override public Stream<TagKey<T>> tags() { return registry.tagsOf(value); }
        @Override public boolean equals(Object o) { return o instanceof Holder<?> h && h.unwrapKey().filter(key::equals).isPresent(); }
        @Override public int hashCode() { return key.hashCode(); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
