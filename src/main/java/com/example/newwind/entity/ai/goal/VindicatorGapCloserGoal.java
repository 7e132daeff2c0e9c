/*
 * When its living target is more than 8 blocks away, a vindicator stops and drinks two potions in
 * turn from its offhand. Finishing the first gives Instant Health II, and finishing the second
 * gives Jump Boost II for 240 ticks and starts a 200-tick cooldown. tick detects the end of each
 * drink when item use stops, and currentPhase drives canContinueToUse. A potion still held when
 * use stops means the drink was cut short, which ends the sequence with no effect and no cooldown.
 */
package com.example.newwind.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class VindicatorGapCloserGoal extends Goal {
    /**
     * 64 is 8 blocks squared.
     */
    private static final double FAR_DSQ = 64.0;
    /**
     * Only tickCooldown lowers the cooldown; IllagerEventHandler calls it every tick.
     */
    private static final int INTERNAL_COOLDOWN = 200;

    private enum Phase {HEAL, LEAP, DONE}

    private final Vindicator vindicator;
    /**
     * Starts as DONE so canContinueToUse is false until start sets HEAL.
     */
    private Phase currentPhase = Phase.DONE;
    private int cooldown = 0;

    public VindicatorGapCloserGoal(Vindicator vindicator) {
        this.vindicator = vindicator;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (vindicator.level().isClientSide()) return false;
        if (cooldown > 0) return false;
        LivingEntity target = vindicator.getTarget();
        if (target == null || !target.isAlive()) return false;
        return vindicator.distanceToSqr(target) > FAR_DSQ;
    }

    @Override
    public boolean canContinueToUse() {
        return currentPhase != Phase.DONE;
    }

    @Override
    public void start() {
        currentPhase = Phase.HEAL;
        vindicator.getNavigation().stop();
        beginDrink();
    }

    @Override
    public void tick() {
        // Plays a drinking sound each time the remaining use ticks hit a multiple of 4.
        if (vindicator.getUseItemRemainingTicks() % 4 == 0 && vindicator.isUsingItem()) {
            vindicator.playSound(SoundEvents.GENERIC_DRINK, 0.5F, vindicator.getRandom().nextFloat() * 0.1F + 0.9F);
        }

        if (!vindicator.isUsingItem() && currentPhase != Phase.DONE) {
            // A potion still held means drinking was interrupted rather than finished
            boolean phaseCompleted = !vindicator.getOffhandItem().is(Items.POTION);
            // The offhand is emptied both after a finished drink and after an interrupted one,
            // before beginDrink may fill it again.
            vindicator.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);

            if (phaseCompleted) {
                if (currentPhase == Phase.HEAL) {
                    vindicator.addEffect(new MobEffectInstance(MobEffects.HEAL, 1, 1));
                    currentPhase = Phase.LEAP;
                    beginDrink();
                } else {
                    vindicator.addEffect(new MobEffectInstance(MobEffects.JUMP, 240, 1));
                    currentPhase = Phase.DONE;
                    // The cooldown is set only after the full two-drink sequence.
                    cooldown = INTERNAL_COOLDOWN;
                }
            } else {
                // An interrupted drink sets no cooldown, so canUse can start the goal again as
                // soon as the target is still far.
                currentPhase = Phase.DONE;
            }
        }
    }

    @Override
    public void stop() {
        // Ends any drink in progress and clears the offhand, so a goal stopped in either phase
        // leaves no potion in hand and grants nothing further.
        if (vindicator.isUsingItem()) {
            vindicator.stopUsingItem();
        }
        vindicator.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        currentPhase = Phase.DONE;
    }

    public void tickCooldown() {
        // Never goes below zero.
        if (cooldown > 0) cooldown--;
    }

    private void beginDrink() {
        vindicator.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.POTION));
        vindicator.startUsingItem(InteractionHand.OFF_HAND);
    }
}
