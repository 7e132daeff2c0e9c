/*
 * Registers one world-generation feature, the brine geyser, in the game's feature registry under
 * the "newwind" namespace through a deferred register.
 */
package com.example.newwind.registry;

import com.example.newwind.worldgen.feature.BrineGeyserFeature;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(BuiltInRegistries.FEATURE, "newwind");

    /**
     * NoneFeatureConfiguration.CODEC means a configured feature of type newwind:brine_geyser
     * carries no settings in its data file.
     */
    public static final DeferredHolder<Feature<?>, BrineGeyserFeature> BRINE_GEYSER = FEATURES.register("brine_geyser", () -> new BrineGeyserFeature(NoneFeatureConfiguration.CODEC));
}
