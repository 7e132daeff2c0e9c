// Stand-in for Minecraft's BaseEntityBlock (a block with a block entity), for the newwind mod.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.entity.*;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties p) { super(p); }
    @Override protected abstract MapCodec<? extends BaseEntityBlock> codec();
    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> server, BlockEntityType<E> client, BlockEntityTicker<? super E> ticker) {
        return client == server ? (BlockEntityTicker<A>) ticker : null;
    }
}
