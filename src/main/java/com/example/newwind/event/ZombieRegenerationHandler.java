/*
 * Lets a hurt zombie, including its subclasses, heal over time on the server. The
 * ZOMBIE_REGEN_COOLDOWN attachment counts ticks spent below full health, and any damage resets it
 * to 0. Once the count reaches 60, the zombie heals 1 health every 20 ticks, or 2 on Hard. For
 * example, after a hit it heals at counts 60, 80 and 100, until it takes damage again or reaches
 * full health.
 */
package com.example.newwind.event;

import com.example.newwind.attachment.ModAttachments;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.monster.Zombie;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "newwind")
public class ZombieRegenerationHandler {

    @SubscribeEvent
    public static void onLivingDamagePost(final LivingDamageEvent.Post event) {
        if (event.getEntity() instanceof Zombie zombie) {
            // 受到伤害时，重置回血冷却
            zombie.setData(ModAttachments.ZOMBIE_REGEN_COOLDOWN.get(), 0);
        }
    }

    @SubscribeEvent
    public static void onEntityTick(final EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof Zombie zombie)) return;
        if (!zombie.isAlive()) return;
        if (zombie.level().isClientSide()) return;

        // At full health the counter stops climbing. It resumes from its current value when the
        // zombie is next hurt.
        if (zombie.getHealth() >= zombie.getMaxHealth()) return;

        int timer = zombie.getData(ModAttachments.ZOMBIE_REGEN_COOLDOWN.get()) + 1;
        zombie.setData(ModAttachments.ZOMBIE_REGEN_COOLDOWN.get(), timer);

        // 60 ticks (3秒) 后开始，每 20 ticks (1秒) 触发一次回血
        if (timer >= 60 && timer % 20 == 0) {
            float healAmount = zombie.level().getDifficulty() == Difficulty.HARD ? 2.0F : 1.0F;
            zombie.heal(healAmount);
        }
    }
}
