package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A grown bramble on an infection block. A random tick makes it bloom into a bramble flower one
 * time in five. The sprout and the flower extend it for its ground rule: infection blocks only.
 */
public class InfectionBrambleBlock extends BushBlock {
    public static final MapCodec<InfectionBrambleBlock> CODEC = simpleCodec(InfectionBrambleBlock::new);

    public InfectionBrambleBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends InfectionBrambleBlock> codec() {
        return CODEC;
    }

    @Override
    public boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        return state.is(ModBlocks.INFECTION_BLOCK.get());
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.nextInt(5) == 0) {
            level.setBlock(pos, ModBlocks.INFECTION_BRAMBLE_FLOWER.get().defaultBlockState(), 3);
        }
    }
}
