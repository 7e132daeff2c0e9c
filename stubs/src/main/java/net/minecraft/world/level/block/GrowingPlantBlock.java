// Stand-in for Minecraft's GrowingPlantBlock (a plant that grows in one direction), for the newwind mod.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.*;

public abstract class GrowingPlantBlock extends Block {
    protected final Direction growthDirection;
    protected final VoxelShape shape;

    /**
     * scheduleFluidTicks is ignored here; Minecraft uses it to schedule water ticks when the shape
     * updates.
     */
    protected GrowingPlantBlock(Properties p, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks) { super(p); this.growthDirection = growthDirection; this.shape = shape; }
    @Override protected abstract MapCodec<? extends GrowingPlantBlock> codec();
    protected abstract GrowingPlantHeadBlock getHeadBlock();
    protected abstract Block getBodyBlock();
    public BlockState getStateForPlacement(LevelAccessor l) { return defaultBlockState(); }
    @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return shape; }
    @Override protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) {
        BlockPos b = p.relative(growthDirection.getOpposite());
        BlockState bs = l.getBlockState(b);
        return bs.is(getHeadBlock()) || bs.is(getBodyBlock()) || bs.isFaceSturdy(l, b, growthDirection);
    }
    @Override protected void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) { if (!s.canSurvive(l, p)) l.destroyBlock(p, true); }
    BlockState checkSupport(BlockState s, Direction d, LevelAccessor l, BlockPos p) {
        if (d == growthDirection.getOpposite() && !s.canSurvive(l, p)) l.scheduleTick(p, this, 1);
        return s;
    }
}
