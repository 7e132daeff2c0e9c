/*
 * Reacts to a wandering trader taking damage on the server, unless it is already invisible. It
 * gives 30 seconds of invisibility, plays the drink sound, sprays grey particles, and makes nearby
 * mobs drop the trader as their target. The damage itself is not changed. Because an active
 * invisibility effect stops the whole handler, hits during those 30 seconds add no time, sound or
 * particles.
 */
package com.example.newwind.event;

import java.util.List;

import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * 漂泊者受击时获得隐身
 */
@EventBusSubscriber(modid = "newwind")
public class WanderingTraderEventHandler {

    /**
     * Runs in the Pre phase, before the damage is applied, and only adds side effects.
     */
    @SubscribeEvent
    public static void onTraderDamaged(LivingDamageEvent.Pre event) {
        // 判断实体是否是漂泊者
        if (event.getEntity() instanceof WanderingTrader trader) {

            // 仅在服务端执行逻辑
            if (!trader.level().isClientSide() && !trader.hasEffect(MobEffects.INVISIBILITY)) {

                // 给予隐身效果
                // 持续时间 600刻 (30秒)
                // amplifier 0, ambient false, visible false, showIcon true
                trader.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 600, 0, false, false, true));

                // 播放音效表示它遁入了隐身
                trader.level().playSound(null, trader.blockPosition(),
                        SoundEvents.WANDERING_TRADER_DRINK_POTION,
                        SoundSource.NEUTRAL, 1.0f, 1.0f);

                // 让它的位置发出一些粒子
                if (trader.level() instanceof ServerLevel serverLevel) {
                    // Spawns 15 particles at chest height (Y + 1), spread 0.5 on each axis with
                    // speed 0.1. ENTITY_EFFECT needs a colour option, here an opaque grey ARGB
                    // value.
                    serverLevel.sendParticles(
                            ColorParticleOption.create(
                                    ParticleTypes.ENTITY_EFFECT, 0xFF808080),
                            trader.getX(), trader.getY() + 1, trader.getZ(),
                            15, 0.5D, 0.5D, 0.5D, 0.1D
                    );
                }

                // 让附近以它为目标的生物放弃追击
                AABB bounds = trader.getBoundingBox().inflate(16.0D);
                // The search box is the trader's own hitbox grown by 16 blocks in every direction,
                // so only mobs within about 16 blocks are checked.
                List<Mob> nearbyMobs = trader.level().getEntitiesOfClass(Mob.class, bounds);

                for (Mob mob : nearbyMobs) {
                    // Only mobs whose current target is this exact trader lose it. Mobs aiming at
                    // anything else keep their targets.
                    if (mob.getTarget() == trader) {
                        mob.setTarget(null);
                    }
                }
            }
        }
    }
}
