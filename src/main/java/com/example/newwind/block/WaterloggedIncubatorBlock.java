/*
 * Base block for both incubators that carries the WATERLOGGED flag. The flag is set on placement
 * from the fluid at the spot and read back as water. Because the dormant and the active incubator
 * share this one property, copying one state's properties to the other carries the water with it.
 */
package com.example.newwind.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * What the dormant and the active incubator share: either can hold water, set when it is placed in
 * water. The active incubator's block entity spawns drowned from one that holds water.
 */
public abstract class WaterloggedIncubatorBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    protected WaterloggedIncubatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // An incubator is dry by default. Only placement or a copied state sets the flag to true.
        registerDefaultState(defaultBlockState().setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only WATERLOGGED is declared, so subclasses that need more properties have to add them
        // here.
        builder.add(WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only a water source counts. An incubator placed into flowing water is made dry, and
        // flowing water cannot fill it.
        return defaultBlockState().setValue(WATERLOGGED, context.getLevel().getFluidState(context.getClickedPos()).isSourceOfType(Fluids.WATER));
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        // A waterlogged incubator reports a still water source so that the water stays with the
        // block.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }
}
