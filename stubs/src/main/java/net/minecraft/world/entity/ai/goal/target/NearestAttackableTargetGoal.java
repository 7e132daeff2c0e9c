// Stand-in for Minecraft's NearestAttackableTargetGoal (target the nearest entity of a class), for the newwind mod.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    protected final Class<T> targetType;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob; this.targetType = targetType;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    /**
     * Unlike Minecraft, this searches on every call rather than on a random chance, and ignores
     * mustSee and line of sight.
     */
    @Override public boolean canUse() {
        double r = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        target = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(r, 4.0, r), e -> e != mob && e.isAlive() && e.distanceToSqr(mob) <= r * r)
                .stream().min(Comparator.comparingDouble(e -> e.distanceToSqr(mob))).orElse(null);
        return target != null;
    }
    @Override public boolean canContinueToUse() { LivingEntity t = mob.getTarget(); return t != null && t.isAlive(); }
    @Override public void start() { mob.setTarget(target); }
    @Override public void stop() { mob.setTarget(null); target = null; }
}
