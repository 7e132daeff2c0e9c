/*
 * Registers the mod's entity types in the newwind namespace through a deferred register.
 * SilverArrowEntity's shooter constructor reads SILVER_ARROW, so ENTITY_TYPES must be registered
 * before any silver arrow is made.
 */
package com.example.newwind.registry;

import com.example.newwind.entity.SilverArrowEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Entity types of the "newwind" namespace.
 */
public class ModEntities {
    /**
     * Registry names are taken under the newwind namespace, so silver_arrow becomes
     * newwind:silver_arrow.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "newwind");

    // Same size as a vanilla arrow
    public static final DeferredHolder<EntityType<?>, EntityType<SilverArrowEntity>> SILVER_ARROW = ENTITY_TYPES.register("silver_arrow",
            () -> EntityType.Builder.<SilverArrowEntity>of(SilverArrowEntity::new, MobCategory.MISC).sized(0.5F, 0.5F).build("silver_arrow"));
}
