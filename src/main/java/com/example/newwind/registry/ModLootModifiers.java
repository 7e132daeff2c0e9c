/*
 * Registers the codecs that decode the two global loot modifiers, so a modifier JSON whose type is
 * newwind:star_fragment_modifier or newwind:fishing_star_fragment_modifier can be loaded.
 */
package com.example.newwind.registry;

import com.example.newwind.loot.FishingStarFragmentModifier;
import com.example.newwind.loot.StarFragmentLootModifier;
import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModLootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "newwind");

    /**
     * Each supplier returns the modifier's static CODEC. Data files refer to the registry key, not
     * the class name.
     */
    public static final Supplier<MapCodec<StarFragmentLootModifier>> STAR_FRAGMENT =
            LOOT_MODIFIER_SERIALIZERS.register("star_fragment_modifier",
                    () -> StarFragmentLootModifier.CODEC);

    public static final Supplier<MapCodec<FishingStarFragmentModifier>> FISHING_STAR_FRAGMENT =
            LOOT_MODIFIER_SERIALIZERS.register("fishing_star_fragment_modifier",
                    () -> FishingStarFragmentModifier.CODEC);
}
