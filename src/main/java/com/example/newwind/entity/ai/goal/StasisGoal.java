/*
 * Freezes a mob in place while its STASIS_TIMER attachment is positive, and counts that timer down
 * by one each tick. Every tick it stops navigation, clears the target, zeroes horizontal speed,
 * refreshes slowness and keeps the freeze counter at 150. When the timer reaches zero, the mob is
 * released and healed by half its max health. The goal cannot be interrupted, and start adds a
 * hidden marker effect of unlimited length that the release removes.
 */
package com.example.newwind.entity.ai.goal;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.registry.ModEffects;

import java.util.EnumSet;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class StasisGoal extends Goal {
    private final PathfinderMob mob;

    public StasisGoal(PathfinderMob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.TARGET));
    }

    @Override
    public void start() {
        mob.addEffect(new MobEffectInstance(ModEffects.STASIS_MARKER, Integer.MAX_VALUE, 0, false, false, false));
    }

    @Override
    public void stop() {
        // stop repeats the release cleanup, but without the heal, for runs that end without tick
        // bringing the timer to zero.
        mob.setTicksFrozen(0);
        mob.removeEffect(ModEffects.STASIS_MARKER);
        mob.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
    }

    @Override
    public boolean canUse() {
        return mob.getData(ModAttachments.STASIS_TIMER.get()) > 0;
    }

    @Override
    public boolean canContinueToUse() {
        return mob.getData(ModAttachments.STASIS_TIMER.get()) > 0;
    }

    // The goal selector ticks a goal only every other game tick unless it asks for every one, and
    // this goal's timers count game ticks.
    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        mob.getNavigation().stop();
        mob.setTarget(null);
        mob.setDeltaMovement(0, mob.getDeltaMovement().y, 0);
        // A 10-tick slowness at amplifier 255, renewed every tick, so it never runs out while the
        // goal is active.
        mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 10, 255, false, false, false));

        mob.setTicksFrozen(150);

        int timer = mob.getData(ModAttachments.STASIS_TIMER.get());
        mob.setData(ModAttachments.STASIS_TIMER.get(), timer - 1);
        // The heal fires only on the tick that moves the timer from 1 to 0. For example, a timer
        // of 3 gives three frozen ticks and a heal on the third.
        if (timer - 1 == 0) {
            mob.setTicksFrozen(0);
            mob.removeEffect(ModEffects.STASIS_MARKER);
            mob.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
            mob.heal(mob.getMaxHealth() * 0.5F);
        }
    }

    @Override
    public boolean isInterruptable() {
        return false;
    }
}
