// Stand-in for Minecraft's BushBlock (a plant that needs suitable ground below), for the newwind mod.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BushBlock extends Block {
    protected BushBlock(Properties p) { super(p); }
    @Override protected abstract MapCodec<? extends BushBlock> codec();
    /**
     * Only dirt and grass block count here; Minecraft accepts the dirt tag and farmland.
     */
    protected boolean mayPlaceOn(BlockState s, BlockGetter l, BlockPos p) { return s.is(Blocks.DIRT) || s.is(Blocks.GRASS_BLOCK); }
    @Override protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return mayPlaceOn(l.getBlockState(p.below()), l, p.below()); }
    @Override protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
        return s.canSurvive(l, p) ? s : Blocks.AIR.defaultBlockState();
    }
}
