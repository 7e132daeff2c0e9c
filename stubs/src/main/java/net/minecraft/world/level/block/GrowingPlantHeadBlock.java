// Stand-in for Minecraft's GrowingPlantHeadBlock (the growing tip of a plant), for the newwind mod.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike Minecraft's head block, this one is not bonemealable, so getBlocksToGrowWhenBonemealed
 * goes unused here.
 */
public abstract class GrowingPlantHeadBlock extends GrowingPlantBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_25;
    private final double growPerTickProbability;

    protected GrowingPlantHeadBlock(Properties p, Direction d, VoxelShape shape, boolean scheduleFluidTicks, double growPerTickProbability) {
        super(p, d, shape, scheduleFluidTicks);
        this.growPerTickProbability = growPerTickProbability;
        registerDefaultState(stateDefinition.any().setValue(AGE, 0));
    }
    @Override protected abstract MapCodec<? extends GrowingPlantHeadBlock> codec();
    protected abstract int getBlocksToGrowWhenBonemealed(RandomSource r);
    protected abstract boolean canGrowInto(BlockState s);
    @Override protected GrowingPlantHeadBlock getHeadBlock() { return this; }
    @Override public BlockState getStateForPlacement(LevelAccessor l) { return defaultBlockState().setValue(AGE, l.getRandom().nextInt(25)); }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(AGE); }
    @Override protected boolean isRandomlyTicking(BlockState s) { return s.getValue(AGE) < 25; }
    @Override protected void randomTick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {
        BlockPos next = p.relative(growthDirection);
        if (s.getValue(AGE) < 25 && r.nextDouble() < growPerTickProbability && canGrowInto(l.getBlockState(next))) l.setBlockAndUpdate(next, s.cycle(AGE));
    }
    @Override protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
        return d == growthDirection && (n.is(this) || n.is(getBodyBlock())) ? getBodyBlock().defaultBlockState() : checkSupport(s, d, l, p);
    }
}
