// Stand-in for Minecraft's Registry (ids to entries both ways, plus tags), for the newwind mod.
package net.minecraft.core;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Stores entries in registration order, found by id or by value identity, with tags held as value
 * sets filled by bindTag or addToTag; register refuses a repeated id or the same value object
 * twice. Unlike Minecraft's registries, which freeze after loading and then refuse new entries,
 * this one never freezes, so registration works at any time.
 */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) { this.key = key; this.defaultId = defaultId; }
    public ResourceKey<? extends Registry<T>> key() { return key; }

    public Holder.Reference<T> register(ResourceKey<T> id, T value) {
        if (byId.containsKey(id.location())) throw new IllegalStateException("Duplicate registration of " + id.location() + " in " + key.location());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.location());
        Holder.Reference<T> ref = new Holder.Reference<>(this, id, value);
        byId.put(id.location(), ref);
        byValue.put(value, ref);
        return ref;
    }
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) { return register(registry, ResourceKey.create(registry.key, id), value); }
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> id, T value) { registry.register(id, value); return value; }
    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) { return registry.register(ResourceKey.create(registry.key, id), value); }
    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> id, T value) { return registry.register(id, value); }

    public T get(ResourceLocation id) {
        Holder.Reference<T> ref = byId.get(id);
        if (ref == null && defaultId != null) ref = byId.get(defaultId);
        return ref == null ? null : ref.value();
    }
    public T get(ResourceKey<T> id) { return get(id.location()); }
    public Optional<T> getOptional(ResourceLocation id) { return getHolder(id).map(Holder::value); }
    public ResourceLocation getKey(T value) { Holder.Reference<T> ref = byValue.get(value); return ref == null ? defaultId : ref.key().location(); }
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> id) { return getHolder(id.location()); }
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> id) { return getHolder(id).orElseThrow(() -> new IllegalStateException("Missing key in " + key + ": " + id)); }
    public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> ref = byValue.get(value); return ref != null ? ref : Holder.direct(value); }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return byId.values().stream().collect(Collectors.toMap(Holder.Reference::key, Holder::value, (a, b) -> a, LinkedHashMap::new)).entrySet();
    }
    public Stream<T> stream() { return byId.values().stream().map(Holder::value); }
    @Override public Iterator<T> iterator() { return stream().iterator(); }

    public Set<T> tagValues(TagKey<T> tag) { return tags.getOrDefault(tag, Set.of()); }
    public void bindTag(TagKey<T> tag, Collection<? extends T> values) { tags.put(tag, new LinkedHashSet<>(values)); }
    @SafeVarargs public final void addToTag(TagKey<T> tag, T... values) { tags.computeIfAbsent(tag, t -> new LinkedHashSet<>()).addAll(List.of(values)); }
    public Stream<TagKey<T>> tagsOf(T value) { return tags.entrySet().stream().filter(e -> e.getValue().contains(value)).map(Map.Entry::getKey); }

    public HolderLookup.RegistryLookup<T> asLookup() { return this::getHolder; }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
