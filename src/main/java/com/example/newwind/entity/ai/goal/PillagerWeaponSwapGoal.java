package com.example.newwind.entity.ai.goal;

import com.example.newwind.attachment.ModAttachments;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Swaps the pillager's crossbow with its SECONDARY_WEAPON by the target's distance, as skeletons
 * and piglins do: melee at 3 blocks or closer, the crossbow again beyond 5, nothing in between.
 * ILLAGER_COOLDOWNS is the cooldown between swaps; IllagerEventHandler counts it down.
 */
public class PillagerWeaponSwapGoal extends Goal {
    private static final double SWAP_TO_MELEE_RANGE = 3.0;
    private static final double SWAP_TO_CROSSBOW_RANGE = 5.0;
    private static final int SWAP_COOLDOWN = 40; // 2 seconds

    private final Pillager pillager;

    public PillagerWeaponSwapGoal(Pillager pillager) {
        this.pillager = pillager;
        // With no flags, it runs beside the attack goals it switches between.
        this.setFlags(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean canUse() {
        if (pillager.level().isClientSide()) return false;
        if (pillager.getData(ModAttachments.ILLAGER_COOLDOWNS) > 0) return false;
        LivingEntity target = pillager.getTarget();
        if (target == null || !target.isAlive()) return false;
        double distance = pillager.distanceTo(target);
        boolean holdingCrossbow = pillager.getMainHandItem().getItem() instanceof CrossbowItem;
        return holdingCrossbow ? distance <= SWAP_TO_MELEE_RANGE : distance > SWAP_TO_CROSSBOW_RANGE;
    }

    @Override
    public boolean canContinueToUse() {
        // One-shot: the swap happens in start().
        return false;
    }

    @Override
    public void start() {
        ItemStack mainHand = pillager.getMainHandItem();
        ItemStack secondary = pillager.getData(ModAttachments.SECONDARY_WEAPON);
        // An empty secondary is filled with the opposite kind: an iron sword for a crossbow.
        if (secondary.isEmpty()) {
            secondary = new ItemStack(mainHand.getItem() instanceof CrossbowItem ? Items.IRON_SWORD : Items.CROSSBOW);
        }
        if (pillager.isUsingItem()) pillager.stopUsingItem();
        pillager.setItemInHand(InteractionHand.MAIN_HAND, secondary.copy());
        pillager.setData(ModAttachments.SECONDARY_WEAPON, mainHand.copy());
        pillager.setData(ModAttachments.ILLAGER_COOLDOWNS, SWAP_COOLDOWN);
    }
}
