package com.example.newwind.registry;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Points of interest of the "newwind" namespace. Clerics look for both incubators by these ids
 * (ClericClearInfestationBehavior), so the names must stay.
 */
public class ModPois {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "newwind");

    public static final DeferredHolder<PoiType, PoiType> ACTIVE_INCUBATOR_POI =
            POI_TYPES.register("active_incubator_poi", () -> allStatesOf(ModBlocks.ACTIVE_INCUBATOR.get()));

    public static final DeferredHolder<PoiType, PoiType> DORMANT_INCUBATOR_POI =
            POI_TYPES.register("dormant_incubator_poi", () -> allStatesOf(ModBlocks.DORMANT_INCUBATOR.get()));

    /**
     * Every state of the block is the POI, with one ticket and a valid range of 1.
     */
    private static PoiType allStatesOf(Block block) {
        return new PoiType(ImmutableSet.copyOf(block.getStateDefinition().getPossibleStates()), 1, 1);
    }
}
