/*
 * Placed brine fluid, both source and flowing. Entities in it get the same small upward push as in
 * the brine cauldron, and every state takes random ticks. Each random tick may age copper blocks
 * in the surrounding 3×3×3 cube. When the block below is a downward-pointing dripstone, the tick
 * may also add water to a cauldron under the dripstone, and a source block may turn into fossil
 * salt.
 */
package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

public class BrineLiquidBlock extends LiquidBlock {
    public BrineLiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (entity.getDeltaMovement().y < 0.05) {
            entity.setDeltaMovement(entity.getDeltaMovement().add(0.0, 0.015, 0.0));
        }
        super.entityInside(state, level, pos, entity);
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        // Forces random ticks for every brine state; the copper, dripping and salt effects in
        // randomTick depend on them.
        return true;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Brine speeds up oxidation of nearby copper
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) {
            BlockState neighborState = level.getBlockState(p);
            if (neighborState.getBlock() instanceof WeatheringCopper && random.nextFloat() < 0.05f) {
                WeatheringCopper.getNext(neighborState.getBlock()).ifPresent(nextCopper -> {
                    // withPropertiesOf copies shared properties such as facing or waterlogging
                    // onto the next stage.
                    level.setBlockAndUpdate(p, nextCopper.withPropertiesOf(neighborState));
                });
            }
        }

        // Brine above a downward dripstone drips water into a cauldron below and may crystallize into salt
        BlockState belowState = level.getBlockState(pos.below());
        if (belowState.is(Blocks.POINTED_DRIPSTONE) && belowState.getValue(PointedDripstoneBlock.TIP_DIRECTION) == Direction.DOWN) {
            // The search starts at the dripstone block and can scan up to 11 blocks below it.
            BlockPos cauldronPos = findCauldronBelow(level, pos.below(), 11);
            if (cauldronPos != null) {
                BlockState cauldronState = level.getBlockState(cauldronPos);
                // On a 17% roll, an empty cauldron becomes a level-1 water cauldron and a water
                // cauldron gains one level, stopping at 3.
                if (random.nextFloat() < 0.17f) {
                    if (cauldronState.is(Blocks.CAULDRON)) {
                        level.setBlockAndUpdate(cauldronPos, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 1));
                    } else if (cauldronState.is(Blocks.WATER_CAULDRON)) {
                        int cauldronLevel = cauldronState.getValue(LayeredCauldronBlock.LEVEL);
                        if (cauldronLevel < 3) {
                            level.setBlockAndUpdate(cauldronPos, cauldronState.setValue(LayeredCauldronBlock.LEVEL, cauldronLevel + 1));
                        }
                    }
                }
            }

            // Only source blocks crystallize, with a 1 in 7 chance per random tick. This happens
            // after the drip attempt, so one tick can do both.
            if (state.getFluidState().isSource()) {
                if (random.nextInt(7) == 0) {
                    level.setBlockAndUpdate(pos, ModBlocks.FOSSIL_SALT_BLOCK.get().defaultBlockState());
                    level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 1.0F);
                }
            }
        }
        // The fluid's own random-tick handling still runs.
        super.randomTick(state, level, pos, random);
    }

    /**
     * Moves down one block before each check, looking through air and further dripstone; any other
     * block ends the search. For example, dripstone at y=60 with a cauldron at y=55 is found on
     * the fifth step, and the deepest block checked is at y=49.
     */
    private BlockPos findCauldronBelow(Level level, BlockPos dripstonePos, int maxDepth) {
        BlockPos.MutableBlockPos mutable = dripstonePos.mutable();
        for (int i = 0; i < maxDepth; ++i) {
            mutable.move(Direction.DOWN);
            BlockState state = level.getBlockState(mutable);
            if (state.is(Blocks.CAULDRON) || state.is(Blocks.WATER_CAULDRON)) {
                return mutable.immutable();
            }
            if (!state.isAir() && !state.is(Blocks.POINTED_DRIPSTONE)) {
                return null;
            }
        }
        return null;
    }
}
