package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.GrowingPlantBodyBlock;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The body of a hanging vine, above its tip. It does not grow itself; it turns back into a tip
 * when the part below it is gone.
 */
public class InfectionHangingVinePlantBlock extends GrowingPlantBodyBlock {
    public static final MapCodec<InfectionHangingVinePlantBlock> CODEC = simpleCodec(InfectionHangingVinePlantBlock::new);

    public InfectionHangingVinePlantBlock(BlockBehaviour.Properties properties) {
        super(properties, Direction.DOWN, InfectionHangingVineBlock.SHAPE, false);
    }

    @Override
    public MapCodec<InfectionHangingVinePlantBlock> codec() {
        return CODEC;
    }

    @Override
    public GrowingPlantHeadBlock getHeadBlock() {
        return ModBlocks.INFECTION_HANGING_VINE.get();
    }
}
