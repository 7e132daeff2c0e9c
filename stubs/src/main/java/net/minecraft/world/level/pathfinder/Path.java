// Stand-in for Minecraft's Path (a route a mob was sent along), for the newwind mod.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;

public class Path {
    private final BlockPos target;
    private final boolean reached;

    public Path(List<?> nodes, BlockPos target, boolean reached) { this.target = target; this.reached = reached; }
    public BlockPos getTarget() { return target; }
    public boolean canReach() { return reached; }
}
