package com.example.newwind.blockentity;

import com.example.newwind.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the block state that the infection replaced, saved with the block, so the cure can put
 * it back. Air until the incubator sets it.
 */
public class InfectionBlockEntity extends BlockEntity {
    private BlockState originalState = Blocks.AIR.defaultBlockState();

    public InfectionBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.INFECTION_BLOCK_ENTITY.get(), pos, state);
    }

    public BlockState getOriginalState() {
        return originalState;
    }

    public void setOriginalState(BlockState state) {
        this.originalState = state;
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("OriginalState", NbtUtils.writeBlockState(originalState));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing or unknown state reads back as air.
        originalState = NbtUtils.readBlockState(registries.lookupOrThrow(Registries.BLOCK), tag.getCompound("OriginalState"));
    }
}
