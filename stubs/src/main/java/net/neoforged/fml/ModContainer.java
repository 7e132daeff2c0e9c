// Stand-in for NeoForge's ModContainer (a loaded mod: its id, bus, configs and extension points), for the newwind mod.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    public final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId, IEventBus eventBus) { this.modId = modId; this.eventBus = eventBus; }

    public String getModId() { return modId; }
    public IEventBus getEventBus() { return eventBus; }
    /**
     * Only stores the spec, replacing one of the same type; NeoForge also makes and tracks a
     * config file.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }
    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }
    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensions.get(point))); }
}
