// Stand-in for Minecraft's AvoidEntityGoal (flee from nearby entities of a class), for the newwind mod.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Picks the nearest matching entity with a plain box and distance search, without the game's
 * line-of-sight check, and flees to a random spot farther from it.
 */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    protected final Class<T> avoidClass;
    protected final float maxDist;
    private final double walkSpeedModifier;
    private final Predicate<LivingEntity> avoidPredicate, predicateOnAvoidEntity;
    protected T toAvoid;
    protected Path path;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        this(mob, avoidClass, e -> true, maxDist, walkSpeed, sprintSpeed, e -> true);
    }
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this(mob, avoidClass, e -> true, maxDist, walkSpeed, sprintSpeed, predicateOnAvoidEntity);
    }
    /**
     * sprintSpeed is ignored, so the mob always flees at walk speed, whereas the game switches to
     * sprint speed within 7 blocks.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDist, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.mob = mob; this.avoidClass = avoidClass; this.avoidPredicate = avoidPredicate; this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeed; this.predicateOnAvoidEntity = predicateOnAvoidEntity;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override public boolean canUse() {
        toAvoid = mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDist, 3.0, maxDist),
                e -> e != mob && e.isAlive() && !(e instanceof Player p && p.isCreative()) && e.distanceToSqr(mob) <= maxDist * maxDist
                        && avoidPredicate.test(e) && predicateOnAvoidEntity.test(e))
                .stream().min(Comparator.comparingDouble(e -> e.distanceToSqr(mob))).orElse(null);
        if (toAvoid == null) return false;
        Vec3 pos = DefaultRandomPos.getPosAway(mob, 16, 7, toAvoid.position());
        if (pos == null || toAvoid.distanceToSqr(pos) < toAvoid.distanceToSqr(mob)) return false;
        path = mob.getNavigation().createPath(pos.x, pos.y, pos.z, 0);
        return path != null;
    }
    @Override public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }
    @Override public void start() { mob.getNavigation().moveTo(path, walkSpeedModifier); }
    @Override public void stop() { toAvoid = null; }
}
