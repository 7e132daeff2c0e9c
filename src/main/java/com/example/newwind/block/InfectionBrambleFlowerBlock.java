package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A bloomed bramble, picked for brewing the scent of eternal peace. A random tick, one time in
 * ten, seeds a sprout on a nearby infection block with air above it (up to 2 blocks across and 1
 * up or down).
 */
public class InfectionBrambleFlowerBlock extends InfectionBrambleBlock {
    public static final MapCodec<InfectionBrambleFlowerBlock> CODEC = simpleCodec(InfectionBrambleFlowerBlock::new);

    public InfectionBrambleFlowerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<InfectionBrambleFlowerBlock> codec() {
        return CODEC;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.nextInt(10) != 0) return;
        BlockPos spot = pos.offset(random.nextInt(5) - 2, random.nextInt(3) - 1, random.nextInt(5) - 2);
        if (level.getBlockState(spot).isAir() && mayPlaceOn(level.getBlockState(spot.below()), level, spot.below())) {
            level.setBlock(spot, ModBlocks.INFECTION_BRAMBLE_SPROUT.get().defaultBlockState(), 3);
        }
    }
}
