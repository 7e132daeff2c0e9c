package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A bramble shoot, which the incubator plants on infection blocks and which grows only there. A
 * random tick grows it into a bramble one time in three.
 */
public class InfectionBrambleSproutBlock extends InfectionBrambleBlock {
    public static final MapCodec<InfectionBrambleSproutBlock> CODEC = simpleCodec(InfectionBrambleSproutBlock::new);

    public InfectionBrambleSproutBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<InfectionBrambleSproutBlock> codec() {
        return CODEC;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.nextInt(3) == 0) {
            level.setBlock(pos, ModBlocks.INFECTION_BRAMBLE.get().defaultBlockState(), 3);
        }
    }
}
