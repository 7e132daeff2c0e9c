// Stand-in for Minecraft's WalkTarget (where a brain wants to walk), for the newwind mod.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.behavior.*;

public class WalkTarget {
    private final PositionTracker target;

    public WalkTarget(BlockPos pos, float speedModifier, int closeEnoughDist) { this(new BlockPosTracker(pos), speedModifier, closeEnoughDist); }
    public WalkTarget(PositionTracker target, float speedModifier, int closeEnoughDist) { this.target = target; }
    public PositionTracker getTarget() { return target; }
}
