// Stand-in for Minecraft's PathNavigation (records where a mob was sent; no pathfinding), for the newwind mod.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Vec3 target;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; this.level = level; }
    public Path createPath(double x, double y, double z, int accuracy) { return createPath(BlockPos.containing(x, y, z), accuracy); }
    /**
     * Never null and has no nodes, unlike Minecraft, which can return null.
     */
    public Path createPath(BlockPos pos, int accuracy) { return new Path(List.of(), pos, true); }
    /**
     * Records the spot and returns true without moving the mob.
     */
    public boolean moveTo(double x, double y, double z, double speed) { target = new Vec3(x, y, z); return true; }
    public boolean moveTo(Entity entity, double speed) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed); }
    public boolean moveTo(Path path, double speed) {
        if (path == null) return false;
        BlockPos p = path.getTarget();
        return moveTo(p.getX() + 0.5, p.getY(), p.getZ() + 0.5, speed);
    }
    public void stop() { target = null; }
    public boolean isDone() { return target == null || mob.position().distanceToSqr(target) < 1.0; }
    public BlockPos getTargetPos() { return target == null ? null : BlockPos.containing(target.x, target.y, target.z); }
}
