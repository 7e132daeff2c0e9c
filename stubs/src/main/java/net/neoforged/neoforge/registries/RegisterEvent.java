// Stand-in for NeoForge's RegisterEvent (fired on the mod bus once per registry), for the newwind mod.
package net.neoforged.neoforge.registries;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.tags.TagLoader;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Registry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) { this.registryKey = registryKey; this.registry = registry; }
    @SuppressWarnings("unchecked")
    public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) { return key.equals(registryKey) ? (Registry<T>) registry : null; }

    // The loader's registration step: vanilla content, one event per registry (sounds, fluids, blocks before items), then the data tags.
    public static void fireAll(IEventBus modBus) {
        Bootstrap.bootStrap();
        for (Registry<?> r : List.copyOf(BuiltInRegistries.REGISTRY.stream().toList())) modBus.post(new RegisterEvent(r.key(), r));
        TagLoader.loadAll();
    }
}
