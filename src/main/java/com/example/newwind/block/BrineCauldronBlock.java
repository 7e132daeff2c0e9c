/*
 * Cauldron filled with brine. Entities inside are extinguished at the cost of one level and pushed
 * gently upward. Dropped copper blocks are aged one oxidation stage. A filled cauldron over fire
 * or a lit campfire schedules a tick 600 ticks ahead, both when placed and when the block below
 * changes; when that tick arrives, tick() checks the heat again before turning the cauldron into a
 * salt cauldron of the same level.
 */
package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModCauldronInteractions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BrineCauldronBlock extends LayeredCauldronBlock {
    public BrineCauldronBlock(BlockBehaviour.Properties properties) {
        // Precipitation NONE stops rain and snow from filling it; the BRINE interaction map
        // decides what happens when items are used on it.
        super(Biome.Precipitation.NONE, ModCauldronInteractions.BRINE, properties);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        int currentLevel = state.getValue(LEVEL);
        if (currentLevel > 0) {
            if (entity.isOnFire()) {
                entity.clearFire();
                // The fire is cleared on both sides so the client shows it at once, but the sound
                // and the lost level happen only on the server, so they occur once.
                if (!level.isClientSide) {
                    level.playSound(null, pos, SoundEvents.GENERIC_EXTINGUISH_FIRE, SoundSource.BLOCKS, 1.0F, 1.0F);
                    this.lowerFillLevel(state, level, pos);
                }
            }

            // Buoyancy: while vertical speed is below 0.05, each call adds 0.015, so a fall at
            // -0.08 slows to -0.065. Anything already rising faster gets no push, which caps the
            // lift.
            if (entity.getDeltaMovement().y < 0.05) {
                entity.setDeltaMovement(entity.getDeltaMovement().add(0.0, 0.015, 0.0));
            }

            // Only the server may spawn entities and change the block.
            if (!level.isClientSide && entity instanceof ItemEntity itemEntity) {
                oxidizeCopper(state, level, pos, currentLevel, itemEntity);
            }
        }
        // The vanilla cauldron handling still runs after the brine effects.
        super.entityInside(state, level, pos, entity);
    }

    /**
     * Each brine level can age up to 32 items. At level 1 with 64 copper blocks, 32 convert and 32
     * stay in the original entity; at level 2, all 64 convert.
     */
    private void oxidizeCopper(BlockState state, Level level, BlockPos pos, int currentLevel, ItemEntity itemEntity) {
        ItemStack stack = itemEntity.getItem();
        if (stack.getItem() instanceof BlockItem blockItem) {
            Block block = blockItem.getBlock();
            // getNext is empty for fully oxidized or non-copper blocks, so those items are left
            // alone.
            WeatheringCopper.getNext(block).ifPresent(nextBlock -> {
                int toConvert = Math.min(stack.getCount(), currentLevel * 32);
                if (toConvert <= 0) {
                    return;
                }

                // Each converted item has a 1 in 32 chance to use up a level of brine
                int levelsConsumed = 0;
                for (int i = 0; i < toConvert; i++) {
                    if (level.random.nextInt(32) == 0) {
                        levelsConsumed++;
                    }
                }
                // The cap keeps the level from going below zero. For example, level 1 with 32
                // items and two hits still costs only one level.
                levelsConsumed = Math.min(levelsConsumed, currentLevel);

                // Only the stack's changes to its item's defaults are captured before shrinking and
                // applied to the next oxidation stage, so item data carries over and the next
                // block's own defaults stay.
                DataComponentPatch components = stack.getComponentsPatch();
                // shrink changes the stack held by the entity, and setItem hands it back so the
                // entity registers the new count.
                stack.shrink(toConvert);
                if (stack.isEmpty()) {
                    itemEntity.discard();
                } else {
                    itemEntity.setItem(stack);
                }

                ItemStack nextStack = new ItemStack(nextBlock, toConvert);
                nextStack.applyComponents(components);

                // The aged stack spawns at the cauldron's centre, so while brine remains, later
                // calls can age it another stage.
                level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, nextStack));

                level.playSound(null, pos, SoundEvents.GENERIC_EXTINGUISH_FIRE, SoundSource.BLOCKS, 0.5F, 1.0F);

                int newLevel = Math.max(0, currentLevel - levelsConsumed);
                // Uses the state captured when entityInside began; reaching zero leaves an
                // ordinary empty cauldron.
                level.setBlockAndUpdate(pos, newLevel > 0 ? state.setValue(LEVEL, newLevel) : Blocks.CAULDRON.defaultBlockState());
            });
        }
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Skips same-block changes, such as a level drop, so only a fresh placement of a filled
        // cauldron schedules the boil.
        if (!oldState.is(state.getBlock()) && state.getValue(LEVEL) > 0) {
            if (this.isHeated(level, pos)) {
                // 600 ticks is 30 seconds at 20 ticks per second.
                level.scheduleTick(pos, this, 600);
            }
        }
        super.onPlace(state, level, pos, oldState, isMoving);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only a change to the block underneath can add or remove heat, so other neighbours are
        // ignored.
        if (direction == Direction.DOWN && state.getValue(LEVEL) > 0) {
            if (this.isHeated(level, pos)) {
                level.scheduleTick(pos, this, 600);
            }
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    /**
     * The fire tag covers every fire block, while a campfire counts only while its LIT property is
     * true.
     */
    private boolean isHeated(LevelAccessor level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        return below.is(BlockTags.FIRE) || (below.is(BlockTags.CAMPFIRES) && below.getValue(BlockStateProperties.LIT));
    }

    // A heated brine cauldron boils down into a salt cauldron of the same level
    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The heat is checked again because the fire may have been removed during the 600 ticks;
        // if it is gone, the brine stays.
        if (state.getValue(LEVEL) > 0 && this.isHeated(level, pos)) {
            level.setBlockAndUpdate(pos, ModBlocks.SALT_CAULDRON.get().defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, state.getValue(LEVEL)));
            level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }
}
