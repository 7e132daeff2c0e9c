package com.example.newwind.block;

import com.example.newwind.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A cauldron of salt left by boiled brine. Its level (1 to 3) is the salt powder it holds.
 */
public class SaltCauldronBlock extends LayeredCauldronBlock {
    public SaltCauldronBlock(BlockBehaviour.Properties properties) {
        // No item has an interaction of its own, so any item, like an empty hand, takes the salt.
        super(Biome.Precipitation.NONE, CauldronInteraction.newInteractionMap("salt"), properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide) {
            ItemStack salt = new ItemStack(ModItems.SALT_POWDER.get(), state.getValue(LEVEL));
            if (!player.getInventory().add(salt)) {
                player.drop(salt, false);
            }
            level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
            level.playSound(null, pos, SoundEvents.SAND_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
