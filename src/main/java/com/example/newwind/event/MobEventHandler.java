/*
 * Changes how undead mobs behave. When an undead pathfinding mob joins a server level, it gets a
 * stasis goal and a candle-avoidance goal at priority 0, each added only if one is not already
 * present. In addition, any undead entity's switch to an undead target is cancelled through the
 * target-change event, so the switch does not happen.
 */
package com.example.newwind.event;

import com.example.newwind.entity.ai.goal.CandleAvoidanceGoal;
import com.example.newwind.entity.ai.goal.StasisGoal;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.PathfinderMob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

@EventBusSubscriber(modid = "newwind")
public class MobEventHandler {

    /**
     * 监听实体加入世界事件。
     * 当僵尸、骷髅等亡灵生物被生成时，动态赋予避开蜡烛 (CandleAvoidanceGoal) 和 静止 (StasisGoal) 的 AI。
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // 判断生物是否属于亡灵阵营（undead 标签包含了僵尸、骷髅、幻翼等）
        if (event.getEntity() instanceof PathfinderMob mob) {
            if (!mob.getType().is(EntityTypeTags.UNDEAD)) {
                return;
            }

            // 客户端不需要执行 AI 逻辑
            if (event.getLevel().isClientSide()) {
                return;
            }

            // 两个 Goal 都以优先级 0（最高）加入

            // 检查是否已经添加过（防止同一个 Mob 重复加入世界时加入多个）
            boolean hasStasis = mob.goalSelector.getAvailableGoals().stream()
                    .anyMatch(wrapped -> wrapped.getGoal() instanceof StasisGoal);

            if (!hasStasis) {
                // The check matches by instanceof, so any existing subclass of the stasis goal
                // also suppresses this add.
                mob.goalSelector.addGoal(0, new StasisGoal(mob));
            }

            boolean hasAvoidCandle = mob.goalSelector.getAvailableGoals().stream()
                    .anyMatch(
                            wrapped -> wrapped.getGoal() instanceof CandleAvoidanceGoal);

            if (!hasAvoidCandle) {
                mob.goalSelector.addGoal(0, new CandleAvoidanceGoal(mob));
            }
        }
    }

    /**
     * 监听仇恨切换事件
     */
    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        // 如果自身是亡灵，且准备锁定的目标也是亡灵，取消这次目标切换
        if (!event.getEntity().getType().is(EntityTypeTags.UNDEAD)) {
            return;
        }

        // 获取即将设置的新目标
        var newTarget = event.getNewAboutToBeSetTarget();

        // A null new target means the mob is dropping its target, which is left alone.
        if (newTarget == null) {
            return;
        }

        if (newTarget.getType().is(EntityTypeTags.UNDEAD)) {
            // Cancelling keeps the current target, whatever caused the switch, because only the
            // entity type tags are compared.
            event.setCanceled(true);
        }
    }
}
