// Stand-in for Minecraft's MultifaceSpreader (spreads a multiface block to a neighbouring spot), for the newwind mod.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class MultifaceSpreader {
    private final MultifaceBlock block;

    public MultifaceSpreader(MultifaceBlock block) { this.block = block; }
    /**
     * Only neighbouring positions are tried; Minecraft also spreads within the same block and
     * around corners.
     */
    public Optional<BlockPos> spreadFromRandomFaceTowardRandomDirection(BlockState s, LevelAccessor l, BlockPos p, RandomSource r) {
        List<Direction> faces = Direction.stream().filter(d -> MultifaceBlock.hasFace(s, d)).toList();
        if (faces.isEmpty()) return Optional.empty();
        Direction face = faces.get(r.nextInt(faces.size())), dir = Direction.getRandom(r);
        BlockPos t = p.relative(dir);
        BlockState ts = l.getBlockState(t);
        if (dir.getAxis() == face.getAxis() || !(ts.isAir() || ts.is(block)) || MultifaceBlock.hasFace(ts, face) || !MultifaceBlock.canAttachTo(l, face, t)) return Optional.empty();
        l.setBlock(t, (ts.is(block) ? ts : block.defaultBlockState()).setValue(MultifaceBlock.getFaceProperty(face), true), 2);
        return Optional.of(t);
    }
}
