package com.example.newwind.mixin;

import net.minecraft.world.entity.ai.goal.UseItemGoal;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the item a {@code UseItemGoal} uses, so that the Wandering Trader's milk goal can be told
 * apart from its other item goals.
 */
@Mixin(UseItemGoal.class)
public interface UseItemGoalAccessor {
    @Accessor("item")
    ItemStack newwind$getItem();
}
