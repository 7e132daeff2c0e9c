/*
 * Registers three brain memory types under "newwind": one holds a boolean and two hold a
 * GlobalPos.
 */
package com.example.newwind.registry;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMemoryModules {
    /**
     * The class only holds static holders and is never instantiated.
     */
    private ModMemoryModules() {}

    public static final DeferredRegister<MemoryModuleType<?>> MEMORY_MODULES =
            DeferredRegister.create(Registries.MEMORY_MODULE_TYPE, "newwind");

    /**
     * Passing a codec instead of Optional.empty() lets the brain save this memory with the entity
     * and restore it on load.
     */
    public static final DeferredHolder<MemoryModuleType<?>, MemoryModuleType<Boolean>> CLERIC_HEALING_READY =
            MEMORY_MODULES.register("cleric_healing_ready", () -> new MemoryModuleType<>(Optional.of(Codec.BOOL)));

    /**
     * GlobalPos stores the dimension along with the block position, so a remembered position stays
     * tied to the level it came from.
     */
    public static final DeferredHolder<MemoryModuleType<?>, MemoryModuleType<GlobalPos>> CLERIC_TARGET_BLOCK =
            MEMORY_MODULES.register("cleric_target_block", () -> new MemoryModuleType<>(Optional.of(GlobalPos.CODEC)));

    public static final DeferredHolder<MemoryModuleType<?>, MemoryModuleType<GlobalPos>> FISHERMAN_WATER_POS =
            MEMORY_MODULES.register("fisherman_water_pos", () -> new MemoryModuleType<>(Optional.of(GlobalPos.CODEC)));
}
