/*
 * A six-faced creeping vine with an extra water state, growing by random-tick spreading. The vine
 * spreads with its own MultifaceSpreader, which uses this block's face rules. The face properties
 * come from MultifaceBlock and WATERLOGGED is added after them. The spores block extends this
 * class without overriding randomTick, so spores spread the same way.
 */
package com.example.newwind.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.MultifaceSpreader;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * A creeping vine on any face of its neighbours, like glow lichen, and waterloggable (the cure
 * leaves water where a waterlogged vine was). A random tick, one time in eight, spreads it from
 * one of its faces to a nearby open face.
 */
public class InfectionVineBlock extends MultifaceBlock implements SimpleWaterloggedBlock {
    public static final MapCodec<InfectionVineBlock> CODEC = simpleCodec(InfectionVineBlock::new);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * There is one spreader per block instance, and it is built from this block so that spreading
     * follows the block's face rules.
     */
    private final MultifaceSpreader spreader = new MultifaceSpreader(this);

    public InfectionVineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // MultifaceBlock already set up a default with no faces. This adds a dry default on top of
        // it.
        registerDefaultState(defaultBlockState().setValue(WATERLOGGED, false));
    }

    @Override
    public MapCodec<? extends InfectionVineBlock> codec() {
        return CODEC;
    }

    @Override
    public MultifaceSpreader getSpreader() {
        return spreader;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The super call adds the six face properties. Without it the block would have only
        // WATERLOGGED and no faces to spread.
        super.createBlockStateDefinition(builder);
        builder.add(WATERLOGGED);
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        // A waterlogged vine reports a still water source, so water stays in the space the vine
        // fills.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Each random tick has a one-in-eight chance to try spreading. The spreader can still find
        // no open face and do nothing.
        if (random.nextInt(8) == 0) {
            spreader.spreadFromRandomFaceTowardRandomDirection(state, level, pos, random);
        }
    }
}
