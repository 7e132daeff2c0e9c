// Stand-in for Minecraft's LevelAccessor (read/write access to a level), for the newwind mod.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    RandomSource getRandom();
    void scheduleTick(BlockPos pos, Block block, int delay);
}
