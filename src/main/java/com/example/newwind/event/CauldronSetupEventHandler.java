/*
 * Adds brine behaviour to vanilla's cauldron interaction maps during common setup. A brine bucket
 * fills a cauldron, an empty bucket drains a full brine cauldron, a glass bottle takes one level,
 * and a brine bottle adds one. The bucket-pouring and bottle-pouring lambdas are each put into
 * both the empty cauldron's map and BRINE, so those items act alike on either cauldron.
 */
package com.example.newwind.event;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModCauldronInteractions;
import com.example.newwind.registry.ModItems;

import java.util.Map;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Fills the brine cauldron's interaction map and adds brine to the empty cauldron's.
 */
public class CauldronSetupEventHandler {
    /**
     * The handler itself only queues work; the maps are changed when the queued lambda runs.
     */
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // The vanilla maps are plain hash maps, so they are changed on the main thread.
        event.enqueueWork(() -> {
            Map<Item, CauldronInteraction> empty = CauldronInteraction.EMPTY.map();
            Map<Item, CauldronInteraction> brine = ModCauldronInteractions.BRINE.map();

            // A brine bucket fills an empty or brine cauldron to level 3
            CauldronInteraction pourBucket = (state, level, pos, player, hand, stack) -> CauldronInteraction.emptyBucket(
                    level, pos, player, hand, stack,
                    ModBlocks.BRINE_CAULDRON.get().defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3),
                    SoundEvents.BUCKET_EMPTY);
            // put replaces any entry the map already had for this item.
            empty.put(ModItems.BRINE_BUCKET.get(), pourBucket);
            brine.put(ModItems.BRINE_BUCKET.get(), pourBucket);

            // An empty bucket takes a full cauldron of brine
            brine.put(Items.BUCKET, (state, level, pos, player, hand, stack) -> CauldronInteraction.fillBucket(
                    state, level, pos, player, hand, stack, new ItemStack(ModItems.BRINE_BUCKET.get()),
                    s -> s.getValue(LayeredCauldronBlock.LEVEL) == 3, SoundEvents.BUCKET_FILL));

            // A glass bottle takes one level as a brine bottle
            brine.put(Items.GLASS_BOTTLE, (state, level, pos, player, hand, stack) -> {
                // Only the server changes the item and block. The client returns the matching
                // sided success without double-using the bottle.
                if (!level.isClientSide) {
                    player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(ModItems.BRINE_BOTTLE.get())));
                    // lowerFillLevel takes 3 to 2 and 2 to 1, and at 1 turns the block back into a
                    // plain empty cauldron.
                    LayeredCauldronBlock.lowerFillLevel(state, level, pos);
                    level.playSound(null, pos, SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
                }
                return ItemInteractionResult.sidedSuccess(level.isClientSide);
            });

            // A brine bottle adds one level, up to 3
            CauldronInteraction pourBottle = (state, level, pos, player, hand, stack) -> {
                // On an empty cauldron the new level is 1. On brine it is one above the current
                // level: 2 becomes 3, while 3 would give 4 and is refused below.
                int newLevel = state.is(ModBlocks.BRINE_CAULDRON.get()) ? state.getValue(LayeredCauldronBlock.LEVEL) + 1 : 1;
                if (newLevel > 3) {
                    // A full cauldron leaves the bottle in hand and falls back to the block's own
                    // use.
                    return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
                }
                if (!level.isClientSide) {
                    player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.GLASS_BOTTLE)));
                    // The block is replaced whole, which is how an empty cauldron becomes a brine
                    // cauldron.
                    level.setBlockAndUpdate(pos, ModBlocks.BRINE_CAULDRON.get().defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, newLevel));
                    level.playSound(null, pos, SoundEvents.BOTTLE_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
                }
                return ItemInteractionResult.sidedSuccess(level.isClientSide);
            };
            // The same lambda serves both maps; its state check tells an empty cauldron from a
            // brine one.
            empty.put(ModItems.BRINE_BOTTLE.get(), pourBottle);
            brine.put(ModItems.BRINE_BOTTLE.get(), pourBottle);
        });
    }
}
