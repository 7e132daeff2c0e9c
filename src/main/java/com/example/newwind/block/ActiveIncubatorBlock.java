package com.example.newwind.block;

import com.example.newwind.blockentity.ActiveIncubatorBlockEntity;
import com.example.newwind.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The awakened incubator, shaped like a bottom slab. Its block entity does the work: it spreads
 * the infection, rots meat and spawns zombies (drowned when it holds water), ticked on the server only.
 */
public class ActiveIncubatorBlock extends WaterloggedIncubatorBlock implements EntityBlock {
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 8, 16);

    public ActiveIncubatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ActiveIncubatorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker; the server ticks only this block's own entity type.
        return level.isClientSide() || type != ModBlockEntities.ACTIVE_INCUBATOR.get() ? null
                : (l, pos, s, be) -> ActiveIncubatorBlockEntity.serverTick(l, pos, s, (ActiveIncubatorBlockEntity) be);
    }
}
