/*
 * Registers the block entity types under the newwind namespace, and binds each block entity
 * constructor to the one block that may host it.
 */
package com.example.newwind.registry;

import com.example.newwind.blockentity.ActiveIncubatorBlockEntity;
import com.example.newwind.blockentity.InfectionBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "newwind");

    /**
     * The supplier holds back ModBlocks.ACTIVE_INCUBATOR.get() until registration, when the block
     * already exists. build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ActiveIncubatorBlockEntity>> ACTIVE_INCUBATOR =
            BLOCK_ENTITIES.register("active_incubator", () -> BlockEntityType.Builder.of(ActiveIncubatorBlockEntity::new, ModBlocks.ACTIVE_INCUBATOR.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<InfectionBlockEntity>> INFECTION_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("infection_block_entity", () ->
                    BlockEntityType.Builder.of(InfectionBlockEntity::new, ModBlocks.INFECTION_BLOCK.get()).build(null));
}
