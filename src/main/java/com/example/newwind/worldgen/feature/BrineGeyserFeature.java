package com.example.newwind.worldgen.feature;

import com.example.newwind.registry.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A brine spring on solid ground: a source sunk into the ground with a spout of 1 to 3 sources
 * above it.
 */
public class BrineGeyserFeature extends Feature<NoneFeatureConfiguration> {
    public BrineGeyserFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos spring = context.origin().below();
        // The spring needs solid ground under it, so it does not form on water or in the air
        if (!level.getBlockState(spring.below()).isSolid()) {
            return false;
        }
        BlockState brine = ModBlocks.BRINE_BLOCK.get().defaultBlockState();
        int height = 1 + context.random().nextInt(3);
        for (int i = 0; i <= height; i++) {
            level.setBlock(spring.above(i), brine, 2);
        }
        return true;
    }
}
