package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The carpet-thin incubator an infected zombie leaves where it dies. It wakes in the dark: a
 * random tick at raw light 7 or below turns it into the active incubator one time in four, keeping
 * its water.
 */
public class DormantIncubatorBlock extends WaterloggedIncubatorBlock {
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 1, 16);
    private static final int MAX_LIGHT = 7;

    public DormantIncubatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.getMaxLocalRawBrightness(pos) <= MAX_LIGHT && random.nextInt(4) == 0) {
            level.setBlock(pos, ModBlocks.ACTIVE_INCUBATOR.get().withPropertiesOf(state), 3);
        }
    }
}
