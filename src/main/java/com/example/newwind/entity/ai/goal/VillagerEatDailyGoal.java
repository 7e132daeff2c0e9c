package com.example.newwind.entity.ai.goal;

import com.example.newwind.attachment.ModAttachments;

import java.util.EnumSet;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.ItemStack;

/**
 * During REST, a villager that has not eaten consumes one food item and sets VILLAGER_HAS_EATEN.
 * Nothing here resets that flag.
 */
public class VillagerEatDailyGoal extends Goal {
    private static final int THROTTLE = 20;
    private final Villager villager;

    public VillagerEatDailyGoal(Villager villager) {
        this.villager = villager;
        // With no flags, this goal runs alongside any other goal.
        this.setFlags(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean canUse() {
        // Adding the id puts the check on the ticks when the goal selector runs canUse, which are
        // every other tick counted from tickCount + id.
        if ((villager.tickCount + villager.getId()) % THROTTLE != 0) return false;
        if (!villager.getBrain().isActive(Activity.REST)) return false;
        return !villager.getData(ModAttachments.VILLAGER_HAS_EATEN.get());
    }

    @Override
    public void start() {
        // Eat the first food item found in the inventory
        SimpleContainer inv = villager.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.isEmpty() || !stack.has(DataComponents.FOOD)) continue;
            stack.shrink(1);
            if (stack.isEmpty()) inv.setItem(i, ItemStack.EMPTY);
            // The flag is set only if food was found. Without food, canUse keeps succeeding every
            // 20 ticks during rest.
            villager.setData(ModAttachments.VILLAGER_HAS_EATEN.get(), true);
            return;
        }
    }

    @Override
    public boolean canContinueToUse() {
        // This goal is one-shot: all its work happens in start().
        return false;
    }
}
