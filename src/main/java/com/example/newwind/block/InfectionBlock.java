package com.example.newwind.block;

import com.example.newwind.blockentity.InfectionBlockEntity;
import com.example.newwind.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Ground taken by the infection. Its block entity keeps the block it replaced, which the cure
 * puts back. A random tick, one time in twenty, grows spores on the air above, or else a hanging
 * vine into the air below, as the incubator does when it converts a block.
 */
public class InfectionBlock extends Block implements EntityBlock {
    public InfectionBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new InfectionBlockEntity(pos, state);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.nextInt(20) != 0) return;
        if (level.getBlockState(pos.above()).isAir()) {
            level.setBlock(pos.above(), ModBlocks.INFECTION_SPORES.get().defaultBlockState()
                    .setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true), 3);
        } else if (level.getBlockState(pos.below()).isAir()) {
            level.setBlock(pos.below(), ModBlocks.INFECTION_HANGING_VINE.get().defaultBlockState(), 3);
        }
    }
}
