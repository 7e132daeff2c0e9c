// Stand-in for NeoForge's DeferredHolder (a holder that resolves its entry from the registry on first use), for the newwind mod.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private Holder<R> holder;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }

    private Holder<R> bind(boolean throwIfMissing) {
        if (holder == null) holder = BuiltInRegistries.registry(ResourceKey.<R>createRegistryKey(key.registry())).getHolder(key).orElse(null);
        if (holder == null && throwIfMissing) throw new NullPointerException("Trying to access unbound value: " + key);
        return holder;
    }
    @Override public R value() { return bind(true).value(); }
    @SuppressWarnings("unchecked") @Override public T get() { return (T) value(); }
    @Override public Holder<R> getDelegate() { return bind(true); }
    public ResourceLocation getId() { return key.location(); }
    public ResourceKey<R> getKey() { return key; }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    @Override public boolean is(TagKey<R> tag) { return bind(false) != null && holder.is(tag); }
    @Override public boolean equals(Object o) { return o instanceof Holder<?> h && h.unwrapKey().filter(key::equals).isPresent(); }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
