// Stand-in for Minecraft's BlockPos (an integer block position), for the newwind mod.
package net.minecraft.core;

import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public static BlockPos containing(Vec3 v) { return containing(v.x, v.y, v.z); }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
    public BlockPos above() { return above(1); }
    public BlockPos above(int n) { return offset(0, n, 0); }
    public BlockPos below() { return offset(0, -1, 0); }
    public BlockPos immutable() { return this; }
    public MutableBlockPos mutable() { return new MutableBlockPos(x, y, z); }

    public static Stream<BlockPos> betweenClosedStream(int x1, int y1, int z1, int x2, int y2, int z2) {
        int w = x2 - x1 + 1, h = y2 - y1 + 1, d = z2 - z1 + 1;
        return w <= 0 || h <= 0 || d <= 0 ? Stream.empty() : IntStream.range(0, w * h * d).mapToObj(i -> new BlockPos(x1 + i % w, y1 + i / w % h, z1 + i / w / h));
    }
    public static Stream<BlockPos> betweenClosedStream(AABB box) {
        return betweenClosedStream((int) Math.floor(box.minX), (int) Math.floor(box.minY), (int) Math.floor(box.minZ),
                (int) Math.floor(box.maxX), (int) Math.floor(box.maxY), (int) Math.floor(box.maxZ));
    }
    /**
     * Yields a new BlockPos per step here; Minecraft's version reuses one mutable cursor, so code
     * that keeps positions from it must call immutable().
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        return () -> betweenClosedStream(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z), Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z)).iterator();
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
        public MutableBlockPos move(Direction d) { x += d.getStepX(); y += d.getStepY(); z += d.getStepZ(); return this; }
        @Override public BlockPos immutable() { return new BlockPos(x, y, z); }
    }
}
