/*
 * Gives an undead pathfinding mob, on joining a server level, a priority-0 goal to flee from
 * players, added once. The goal's filter ignores the player and only tests whether the mob itself
 * has the incense panic effect. The goal therefore stays in the selector and finds no player to
 * flee from while the effect is absent. These mobs also receive priority-0 stasis and candle goals
 * from the undead join listener.
 */
package com.example.newwind.event;

import com.example.newwind.registry.ModEffects;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * 当实体加入世界时，给亡灵生物添加回避玩家的AI（仅在自身带有恐慌效果时生效）
 */
@EventBusSubscriber(modid = "newwind")
public class IncenseEventHandler {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof PathfinderMob mob) {
            if (!mob.getType().is(EntityTypeTags.UNDEAD)) {
                return;
            }

            if (event.getLevel().isClientSide()) {
                return;
            }

            // Only an AvoidEntityGoal at priority 0, the one added below, counts as already added;
            // an avoid goal for another creature, such as a skeleton's for wolves, does not.
            boolean hasPanic = mob.goalSelector.getAvailableGoals().stream()
                    .anyMatch(wrapped -> wrapped.getPriority() == 0 && wrapped.getGoal() instanceof AvoidEntityGoal);

            if (!hasPanic) {
                // The mob reacts to players within 10 blocks, moving at speed 1.2 normally and 1.5
                // when the player is close.
                mob.goalSelector
                        .addGoal(
                                0,
                                new AvoidEntityGoal<>(mob,
                                        Player.class, 10.0f, 1.2,
                                        1.5,
                                        (target) -> mob.hasEffect(ModEffects.INCENSE_PANIC)));
            }
        }
    }
}
