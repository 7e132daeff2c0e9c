package com.example.newwind.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.animal.IronGolem;

/**
 * The iron golem's melee attack, which also lands on a target within REACH blocks (centre to
 * centre) beyond the vanilla attack box.
 */
public class ExtendedReachMeleeAttackGoal extends MeleeAttackGoal {
    private static final double REACH = 3.5;

    public ExtendedReachMeleeAttackGoal(IronGolem golem, double speed, boolean followingTargetEvenIfNotSeen) {
        super(golem, speed, followingTargetEvenIfNotSeen);
    }

    @Override
    protected boolean canPerformAttack(LivingEntity target) {
        return isTimeToAttack()
                && (mob.isWithinMeleeAttackRange(target) || mob.distanceToSqr(target) <= REACH * REACH)
                && mob.getSensing().hasLineOfSight(target);
    }
}
