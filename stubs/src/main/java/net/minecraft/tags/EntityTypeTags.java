// Stand-in for Minecraft's EntityTypeTags (vanilla and NeoForge tag keys), for the newwind mod.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> UNDEAD = create("undead");

    private static TagKey<EntityType<?>> create(String name) { return create(ResourceLocation.withDefaultNamespace(name)); }
    public static TagKey<EntityType<?>> create(ResourceLocation id) { return TagKey.create(Registries.ENTITY_TYPE, id); }
}
