// Stand-in for Minecraft's PositionTracker (a position a brain looks or walks at), for the newwind mod.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public interface PositionTracker {
    Vec3 currentPosition();
    BlockPos currentBlockPosition();
}
