package com.example.newwind.mixin;

import com.example.newwind.entity.ai.behavior.ClericClearInfestationBehavior;
import com.example.newwind.entity.ai.behavior.ClericHealVillagerBehavior;
import com.example.newwind.entity.ai.behavior.FishermanWaterWorkBehavior;
import com.example.newwind.entity.ai.behavior.SeekClericForHealingBehavior;
import com.example.newwind.entity.ai.goal.VillagerEatDailyGoal;
import com.example.newwind.entity.ai.goal.VillagerMorningBuffGoal;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects the mod's custom Villager goals into every Villager at construction
 * (server side only). A goal is only added if no goal of the same class is
 * already present among the existing {@link WrappedGoal} instances.
 *
 *   - {@link VillagerEatDailyGoal}
 *   - {@link VillagerMorningBuffGoal}
 *
 * Both goals are added with priority 6.
 *
 * It also adds the cleric, fisherman and seek-a-cleric behaviours to the villager's brain.
 */
@Mixin(Villager.class)
public abstract class VillagerGoalsMixin {

    /**
     * Runs at the end of the constructor, after the villager's existing goals have been
     * registered.
     */
    @Inject(method = "<init>(Lnet/minecraft/world/entity/EntityType;Lnet/minecraft/world/level/Level;)V",
            at = @At("TAIL"))
    private void newwind$injectGoals(EntityType<?> type, Level level, CallbackInfo ci) {
        // Client-side villagers never receive these goals.
        if (level.isClientSide()) return;
        Villager villager = (Villager) (Object) this;

        // Skip injection if a goal of the same class is already present.
        Set<WrappedGoal> existing = villager.goalSelector.getAvailableGoals();
        if (newwind$lacks(existing, VillagerEatDailyGoal.class)) {
            // Both goals share priority 6.
            villager.goalSelector.addGoal(6, new VillagerEatDailyGoal(villager));
        }
        if (newwind$lacks(existing, VillagerMorningBuffGoal.class)) {
            villager.goalSelector.addGoal(6, new VillagerMorningBuffGoal(villager));
        }
    }

    /**
     * Runs after vanilla fills the brain, at construction and whenever a profession change
     * refreshes it. Adding to WORK again keeps vanilla's condition that a job site is known. Hurt
     * villagers without a job seek clerics in IDLE, so they get a second instance there.
     */
    @Inject(method = "registerBrainGoals(Lnet/minecraft/world/entity/ai/Brain;)V", at = @At("TAIL"))
    private void newwind$addBrainBehaviors(Brain<Villager> brain, CallbackInfo ci) {
        brain.addActivityWithConditions(Activity.WORK, ImmutableList.of(
                        Pair.of(5, new ClericHealVillagerBehavior()),
                        Pair.of(5, new ClericClearInfestationBehavior()),
                        Pair.of(5, new FishermanWaterWorkBehavior()),
                        Pair.of(5, new SeekClericForHealingBehavior())),
                ImmutableSet.of(Pair.of(MemoryModuleType.JOB_SITE, MemoryStatus.VALUE_PRESENT)));
        brain.addActivity(Activity.IDLE, ImmutableList.of(Pair.of(5, new SeekClericForHealingBehavior())));
    }

    @Unique
    private static boolean newwind$lacks(Set<WrappedGoal> goals, Class<?> goalClass) {
        // isInstance means a subclass of the goal already present also counts, so nothing is added
        // then.
        return goals.stream().noneMatch(w -> goalClass.isInstance(w.getGoal()));
    }
}
