package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The tip of a hanging vine, like weeping vines: a random tick grows it one block down into air
 * with a 10% chance, and the part above becomes the vine's body.
 */
public class InfectionHangingVineBlock extends GrowingPlantHeadBlock {
    public static final MapCodec<InfectionHangingVineBlock> CODEC = simpleCodec(InfectionHangingVineBlock::new);
    static final VoxelShape SHAPE = Block.box(4, 0, 4, 12, 16, 12);

    public InfectionHangingVineBlock(BlockBehaviour.Properties properties) {
        super(properties, Direction.DOWN, SHAPE, false, 0.1);
    }

    @Override
    public MapCodec<InfectionHangingVineBlock> codec() {
        return CODEC;
    }

    @Override
    public int getBlocksToGrowWhenBonemealed(RandomSource random) {
        return 1;
    }

    @Override
    public boolean canGrowInto(BlockState state) {
        return state.isAir();
    }

    @Override
    public Block getBodyBlock() {
        return ModBlocks.INFECTION_HANGING_VINE_PLANT.get();
    }
}
