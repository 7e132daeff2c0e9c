/*
 * A salt block that turns into a brine bucket when a water bucket is used on it. The server swaps
 * the bucket, removes the block and plays the fill sound, and both sides report success.
 */
package com.example.newwind.block;

import com.example.newwind.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block of salt. A water bucket used on it dissolves the block into a bucket of brine.
 */
public class FossilSaltBlock extends Block {
    public FossilSaltBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Any other item, or an empty hand, falls through to the block's default interaction.
        if (!stack.is(Items.WATER_BUCKET)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Only the server changes the hand, the world and the sound. The client just reports
        // success so the hand swings.
        if (!level.isClientSide) {
            // In survival, createFilledResult takes one water bucket and hands back brine, either
            // in the hand or added to the inventory. In creative it leaves the water bucket and
            // adds brine only if the inventory has none.
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(ModItems.BRINE_BUCKET.get())));
            level.removeBlock(pos, false);
            level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // This returns SUCCESS on the client and CONSUME on the server.
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }
}
