/*
 * Gives a witch a one-shot summoning goal. canUse requires the server side, a game time past the
 * cooldown, and a living target within range. start then spawns the vexes, owned by the witch and
 * aimed at her target, and plays a cast sound and particles. nextSummonTime is the only state; it
 * lives on this goal instance alone.
 */
package com.example.newwind.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Witch;

/**
 * A fighting witch calls VEX_COUNT vexes beside her against a target within 16 blocks, then waits
 * COOLDOWN ticks before she can call again. The vexes die after 30 to 60 seconds.
 */
public class WitchVexSummonGoal extends Goal {
    private static final double RANGE_SQ = 16.0 * 16.0;
    private static final int VEX_COUNT = 2;
    /**
     * 600 ticks is 30 seconds.
     */
    private static final int COOLDOWN = 600;

    private final Witch witch;
    /**
     * Game time before which canUse refuses. Starting at 0 lets the first summon happen as soon as
     * a target is in range.
     */
    private long nextSummonTime = 0;

    public WitchVexSummonGoal(Witch witch) {
        this.witch = witch;
        // With no flags, she keeps throwing potions while she summons.
        this.setFlags(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean canUse() {
        if (witch.level().isClientSide()) return false;
        // The check compares against absolute game time rather than counting down, so the wait
        // still runs out on ticks when the goal is not checked.
        if (witch.level().getGameTime() < nextSummonTime) return false;
        LivingEntity target = witch.getTarget();
        return target != null && target.isAlive() && witch.distanceToSqr(target) <= RANGE_SQ;
    }

    @Override
    public boolean canContinueToUse() {
        // One-shot: the summoning happens in start().
        return false;
    }

    @Override
    public void start() {
        // canUse returns false on the client, so start only runs where the level is a ServerLevel.
        ServerLevel level = (ServerLevel) witch.level();
        // The cooldown is set before spawning, so it holds even if a vex fails to be created. A
        // summon at game time 1000 blocks the next until 1600.
        nextSummonTime = level.getGameTime() + COOLDOWN;
        for (int i = 0; i < VEX_COUNT; i++) {
            Vex vex = EntityType.VEX.create(level);
            if (vex == null) continue;
            // nextInt(3) - 1 yields -1, 0 or 1, so each vex appears within one block on X and Z
            // and one block above her feet.
            vex.moveTo(witch.getX() + witch.getRandom().nextInt(3) - 1, witch.getY() + 1.0,
                    witch.getZ() + witch.getRandom().nextInt(3) - 1, 0.0F, 0.0F);
            vex.finalizeSpawn(level, level.getCurrentDifficultyAt(witch.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
            vex.setOwner(witch);
            // nextInt(31) gives 0 to 30, so the life is 600 to 1200 ticks.
            vex.setLimitedLife(20 * (30 + witch.getRandom().nextInt(31)));
            vex.setTarget(witch.getTarget());
            level.addFreshEntity(vex);
        }
        level.playSound(null, witch.getX(), witch.getY(), witch.getZ(), SoundEvents.EVOKER_CAST_SPELL, SoundSource.HOSTILE, 1.0F, 1.2F);
        level.sendParticles(ParticleTypes.WITCH, witch.getX(), witch.getY(1.0), witch.getZ(), 12, 0.5, 0.5, 0.5, 0.1);
    }
}
