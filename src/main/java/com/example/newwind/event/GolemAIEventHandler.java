/*
 * Rebuilds an iron golem's goals each time it joins a server level. Each melee attack goal is
 * swapped for an extended-reach goal at the same priority, and a blacksmith repair goal is added
 * at priority 2 unless one is already there.
 */
package com.example.newwind.event;

import com.example.newwind.entity.ai.goal.ExtendedReachMeleeAttackGoal;
import com.example.newwind.entity.ai.goal.RepairAtBlacksmithGoal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * 铁傀儡 AI 事件监听器
 */
@EventBusSubscriber(modid = "newwind")
public class GolemAIEventHandler {

    @SubscribeEvent
    public static void onGolemJoinWorld(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide())
            return;

        if (event.getEntity() instanceof IronGolem golem) {
            // 移除原版MeleeAttackGoal，以相同优先级添加扩展攻击距离版本
            List<WrappedGoal> goalsToRemove = new ArrayList<>();
            
            // Matches are collected first and removed in a second loop. Removing goals from the
            // selector while iterating its own goal set would risk a concurrent modification
            // error.
            for (WrappedGoal wrappedGoal : golem.goalSelector.getAvailableGoals()) {
                if (wrappedGoal.getGoal() instanceof MeleeAttackGoal) {
                    goalsToRemove.add(wrappedGoal);
                }
            }
            
            for (WrappedGoal wrappedGoal : goalsToRemove) {
                golem.goalSelector.removeGoal(wrappedGoal.getGoal());
                // There is one replacement per removed goal, so each priority slot that held a
                // melee goal gets its own extended-reach goal, built with the arguments 1.0 and
                // true.
                golem.goalSelector.addGoal(wrappedGoal.getPriority(), 
                    new ExtendedReachMeleeAttackGoal(golem, 1.0, true));
            }

            // A hurt golem seeks a blacksmith for repair; added once, however often it joins.
            if (golem.goalSelector.getAvailableGoals().stream().noneMatch(w -> w.getGoal() instanceof RepairAtBlacksmithGoal))
                golem.goalSelector.addGoal(2, new RepairAtBlacksmithGoal(golem));
        }
    }
}
