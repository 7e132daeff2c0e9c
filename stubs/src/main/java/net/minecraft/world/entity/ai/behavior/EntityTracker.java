// Stand-in for Minecraft's EntityTracker (tracks a moving entity), for the newwind mod.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Lacks the game's isVisibleBy check for whether the entity can be seen.
 */
public class EntityTracker implements PositionTracker {
    private final Entity entity;
    private final boolean trackEyeHeight;

    public EntityTracker(Entity entity, boolean trackEyeHeight) { this.entity = entity; this.trackEyeHeight = trackEyeHeight; }
    @Override public Vec3 currentPosition() { return trackEyeHeight ? new Vec3(entity.getX(), entity.getEyeY(), entity.getZ()) : entity.position(); }
    @Override public BlockPos currentBlockPosition() { return entity.blockPosition(); }
}
