/*
 * Once a witch has fallen more than 7 blocks, is not in lava and does not already have Slow
 * Falling, it gets Slow Falling for 200 ticks and drinks a potion from its offhand. The effect is
 * given in start, before drinking, so cutting the drink short does not take it away. The goal
 * lasts only as long as item use continues, and stop ends the use and empties the offhand.
 */
package com.example.newwind.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class WitchFallMitigationGoal extends Goal {
    private static final float FALL_THRESHOLD = 7.0F;
    private static final int EFFECT_DURATION = 200;
    private final Witch witch;

    public WitchFallMitigationGoal(Witch witch) {
        this.witch = witch;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (witch.level().isClientSide()) return false;
        if (witch.isInLava()) return false;
        // Having the effect blocks the goal from starting again while Slow Falling lasts.
        if (witch.hasEffect(MobEffects.SLOW_FALLING)) return false;
        return witch.fallDistance > FALL_THRESHOLD;
    }

    @Override
    public void start() {
        witch.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, EFFECT_DURATION, 0, false, true));
        witch.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.POTION));
        witch.startUsingItem(InteractionHand.OFF_HAND);
    }

    @Override
    public boolean canContinueToUse() {
        return witch.isUsingItem();
    }

    @Override
    public void tick() {
        // Plays a drinking sound each time the remaining use ticks hit a multiple of 4.
        if (witch.getUseItemRemainingTicks() % 4 == 0) {
            witch.playSound(SoundEvents.GENERIC_DRINK, 0.5F, witch.getRandom().nextFloat() * 0.1F + 0.9F);
        }
    }

    @Override
    public void stop() {
        if (witch.isUsingItem()) {
            witch.stopUsingItem();
        }
        witch.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
    }
}
