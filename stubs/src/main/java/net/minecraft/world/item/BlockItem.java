// Stand-in for Minecraft's BlockItem (item of a block), for the newwind mod.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.putIfAbsent(block, this);
    }

    public Block getBlock() { return block; }
    /**
     * Unlike the game's place, this plays no sound and calls no setPlacedBy or block-entity
     * update.
     */
    public InteractionResult place(BlockPlaceContext c) {
        BlockPos p = c.getClickedPos();
        BlockState s = block.getStateForPlacement(c);
        if (!c.getLevel().getBlockState(p).canBeReplaced() || !s.canSurvive(c.getLevel(), p)) return InteractionResult.FAIL;
        c.getLevel().setBlock(p, s, 11);
        c.getItemInHand().consume(1, c.getPlayer());
        return InteractionResult.sidedSuccess(c.getLevel().isClientSide);
    }
}
