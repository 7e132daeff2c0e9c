// Stand-in for Minecraft's GrowingPlantBodyBlock (the grown stem of a plant), for the newwind mod.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.*;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GrowingPlantBodyBlock extends GrowingPlantBlock {
    protected GrowingPlantBodyBlock(Properties p, Direction d, VoxelShape shape, boolean scheduleFluidTicks) { super(p, d, shape, scheduleFluidTicks); }
    @Override protected abstract MapCodec<? extends GrowingPlantBodyBlock> codec();
    @Override protected Block getBodyBlock() { return this; }
    @Override protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
        GrowingPlantHeadBlock head = getHeadBlock();
        // Unlike Minecraft, no body properties pass to the new head and no fluid tick is
        // scheduled.
        return d == growthDirection && !n.is(this) && !n.is(head) ? head.getStateForPlacement(l) : checkSupport(s, d, l, p);
    }
}
