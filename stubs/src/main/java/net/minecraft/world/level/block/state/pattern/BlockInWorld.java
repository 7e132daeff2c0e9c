// Stand-in for Minecraft's BlockInWorld (a position in a level, for pattern matching), for the newwind mod.
package net.minecraft.world.level.block.state.pattern;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class BlockInWorld {
    private final LevelReader level;
    private final BlockPos pos;

    public BlockInWorld(LevelReader level, BlockPos pos, boolean loadChunks) { this.level = level; this.pos = pos; }
    public BlockState getState() { return level.getBlockState(pos); }
    public BlockPos getPos() { return pos; }
    public static Predicate<BlockInWorld> hasState(Predicate<BlockState> p) { return b -> b != null && p.test(b.getState()); }
}
