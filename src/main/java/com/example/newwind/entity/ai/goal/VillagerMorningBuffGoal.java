package com.example.newwind.entity.ai.goal;

import com.example.newwind.attachment.ModAttachments;

import java.util.EnumSet;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.schedule.Activity;

/**
 * Once REST is over, a villager that ate in the night (VILLAGER_HAS_EATEN, set by
 * VillagerEatDailyGoal) gets Speed I for a minute, and the flag is cleared for the next night.
 */
public class VillagerMorningBuffGoal extends Goal {
    private static final int THROTTLE = 20;
    private static final int BUFF_TICKS = 1200;
    private final Villager villager;

    public VillagerMorningBuffGoal(Villager villager) {
        this.villager = villager;
        // With no flags, this goal runs alongside any other goal.
        this.setFlags(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean canUse() {
        // Adding the id puts the check on the ticks when the goal selector runs canUse, which are
        // every other tick counted from tickCount + id.
        if ((villager.tickCount + villager.getId()) % THROTTLE != 0) return false;
        if (villager.getBrain().isActive(Activity.REST)) return false;
        return villager.getData(ModAttachments.VILLAGER_HAS_EATEN.get());
    }

    @Override
    public void start() {
        villager.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, BUFF_TICKS, 0));
        villager.setData(ModAttachments.VILLAGER_HAS_EATEN.get(), false);
    }

    @Override
    public boolean canContinueToUse() {
        // One-shot: all its work happens in start().
        return false;
    }
}
