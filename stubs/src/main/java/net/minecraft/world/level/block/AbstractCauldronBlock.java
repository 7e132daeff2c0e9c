// Stand-in for Minecraft's AbstractCauldronBlock (a cauldron that runs item interactions), for the newwind mod.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public abstract class AbstractCauldronBlock extends Block {
    protected final CauldronInteraction.InteractionMap interactions;

    public AbstractCauldronBlock(Properties p, CauldronInteraction.InteractionMap interactions) { super(p); this.interactions = interactions; }
    @Override protected ItemInteractionResult useItemOn(ItemStack i, BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult hit) {
        CauldronInteraction c = interactions.map().get(i.getItem());
        return c == null ? ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION : c.interact(s, l, p, pl, h, i);
    }
    public abstract boolean isFull(BlockState s);
}
