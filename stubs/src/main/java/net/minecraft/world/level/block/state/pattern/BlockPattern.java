// Stand-in for Minecraft's BlockPattern (a 3D pattern of block predicates found in any orientation), for the newwind mod.
package net.minecraft.world.level.block.state.pattern;

import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.world.level.LevelReader;

public class BlockPattern {
    private final Predicate<BlockInWorld>[][][] pattern;

    public BlockPattern(Predicate<BlockInWorld>[][][] pattern) { this.pattern = pattern; }
    static BlockPos at(BlockPos o, Direction f, Direction u, int x, int y, int z) {
        Vec3i r = new Vec3i(f.getStepY() * u.getStepZ() - f.getStepZ() * u.getStepY(), f.getStepZ() * u.getStepX() - f.getStepX() * u.getStepZ(), f.getStepX() * u.getStepY() - f.getStepY() * u.getStepX());
        return o.offset(r.getX() * x - u.getStepX() * y + f.getStepX() * z, r.getY() * x - u.getStepY() * y + f.getStepY() * z, r.getZ() * x - u.getStepZ() * y + f.getStepZ() * z);
    }
    public BlockPatternMatch find(LevelReader level, BlockPos pos) {
        int d = pattern.length, h = pattern[0].length, w = pattern[0][0].length, r = Math.max(Math.max(w, h), d) - 1;
        // Searches origins from pos minus r to pos plus r on every axis, where Minecraft scans
        // only from pos to pos plus r.
        for (BlockPos o : BlockPos.betweenClosed(pos.offset(-r, -r, -r), pos.offset(r, r, r))) for (Direction f : Direction.values()) for (Direction u : Direction.values()) {
            boolean ok = f.getAxis() != u.getAxis();
            for (int z = 0; z < d && ok; z++) for (int y = 0; y < h && ok; y++) for (int x = 0; x < w && ok; x++) ok = pattern[z][y][x].test(new BlockInWorld(level, at(o, f, u, x, y, z), true));
            if (ok) return new BlockPatternMatch(level, o, f, u, w, h);
        }
        return null;
    }

    public record BlockPatternMatch(LevelReader level, BlockPos frontTopLeft, Direction forwards, Direction up, int width, int height) {
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public BlockInWorld getBlock(int x, int y, int z) { return new BlockInWorld(level, at(frontTopLeft, forwards, up, x, y, z), false); }
    }
}
