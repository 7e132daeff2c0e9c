/*
 * A one-pixel-high layer of salt that only stays on a sturdy top face and is removed by rain.
 * Survival is checked when a neighbour changes shape, and rain is checked on random ticks.
 */
package com.example.newwind.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A thin layer of salt powder on the ground. It needs a full block below and rain washes it away.
 */
public class SaltDustBlock extends Block {
    private static final VoxelShape SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);

    public SaltDustBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // The face must be sturdy, so the layer can't sit on the top of a bottom slab, which is
        // not a full face.
        return level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP);
    }

    // The dust breaks when the block below is gone
    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // This runs for a change from any direction, not only from below. The survival rule looks
        // only at the block underneath.
        return state.canSurvive(level, pos) ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // isRainingAt is true only where rain falls on this very spot, meaning open sky and a
        // biome where it rains. Covered dust, or dust in a snowy biome, stays.
        if (level.isRainingAt(pos)) {
            // removeBlock gives no item back, so washed-away salt is lost.
            level.removeBlock(pos, false);
        }
    }
}
