/*
 * While the vindicator has a target and its VINDICATOR_BUFF_TICKS value is not positive, it stops
 * and drinks a potion for 21 ticks, with its weapon moved to the offhand. start picks one of
 * strength, speed or regeneration at random. tick counts the drink down and ends item use at zero.
 * stop swaps the weapon back and, only for a finished drink, grants the chosen effect at level II
 * for 240 ticks and sets VINDICATOR_BUFF_TICKS to 240. Losing the target or dying earlier ends the
 * goal with no buff.
 */
package com.example.newwind.entity.ai.goal;

import com.example.newwind.attachment.ModAttachments;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

public class VindicatorPotionBuffGoal extends Goal {
    private final Vindicator vindicator;
    private int drinkTicks;
    private Holder<MobEffect> selectedEffect;

    public VindicatorPotionBuffGoal(Vindicator vindicator) {
        this.vindicator = vindicator;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (vindicator.level().isClientSide()) return false;
        if (vindicator.getTarget() == null) return false;
        return vindicator.getData(ModAttachments.VINDICATOR_BUFF_TICKS) <= 0;
    }

    @Override
    public boolean canContinueToUse() {
        return drinkTicks > 0 && vindicator.getTarget() != null && vindicator.isAlive();
    }

    @Override
    public void start() {
        vindicator.getNavigation().stop();
        List<Holder<MobEffect>> effects = List.of(MobEffects.DAMAGE_BOOST, MobEffects.MOVEMENT_SPEED, MobEffects.REGENERATION);
        // Each of the three effects has an equal chance of being picked.
        this.selectedEffect = effects.get(vindicator.getRandom().nextInt(effects.size()));

        // Park the weapon in the offhand while drinking
        ItemStack weapon = vindicator.getMainHandItem().copy();
        vindicator.setItemInHand(InteractionHand.OFF_HAND, weapon);

        // The strength potion is only the item held; the effect granted is selectedEffect, applied
        // in stop.
        ItemStack potion = PotionContents.createItemStack(Items.POTION, Potions.STRONG_STRENGTH);
        vindicator.setItemInHand(InteractionHand.MAIN_HAND, potion);
        vindicator.startUsingItem(InteractionHand.MAIN_HAND);
        // tick decrements before testing, so 21 gives sounds at 20, 16, 12, 8, 4 and 0, and
        // reaches zero on the 21st tick.
        drinkTicks = 21;
    }

    // The goal selector ticks a goal only every other game tick unless it asks for every one, and
    // this goal's timers count game ticks.
    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        drinkTicks--;
        if (drinkTicks % 4 == 0) {
            vindicator.playSound(SoundEvents.GENERIC_DRINK, 0.5F, vindicator.getRandom().nextFloat() * 0.1F + 0.9F);
        }
        // The selector stops the goal only on its next full tick, so the use ends here, before the
        // faster drinking finishes the potion and grants its own effect.
        if (drinkTicks <= 0) vindicator.stopUsingItem();
    }

    @Override
    public void stop() {
        // The potion is cleared first, so the main hand is empty before the weapon is copied back
        // from the offhand.
        vindicator.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        if (vindicator.isUsingItem()) {
            vindicator.stopUsingItem();
        }
        ItemStack weapon = vindicator.getOffhandItem().copy();
        vindicator.setItemInHand(InteractionHand.MAIN_HAND, weapon);
        vindicator.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);

        // A positive drinkTicks means the goal ended early, and then no buff is given.
        if (drinkTicks <= 0 && selectedEffect != null) {
            vindicator.addEffect(new MobEffectInstance(selectedEffect, 240, 1));
            vindicator.setData(ModAttachments.VINDICATOR_BUFF_TICKS, 240);
        }
    }
}
