package com.example.newwind.entity.ai.goal;

import com.example.newwind.attachment.ModAttachments;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Ravager;

/**
 * 劫掠兽血怒 AI。
 *
 * <p>当劫掠兽体力首次跌破最大值的 25% 时，触发一次性怒吼技能：
 * <ul>
 *   <li>播放劫掠兽怒吼音效</li>
 *   <li>获得力量 II（amplifier 1）+ 抗性提升 I + 速度 I</li>
 *   <li>持续时间 15 秒（300 tick）</li>
 * </ul>
 *
 * <p>此技能只触发一次（以 {@code RAVAGER_ENRAGED} 数据附件跟踪）。</p>
 *
 * <p>使用 flags = {@code EnumSet.noneOf(Flag.class)}，不占用任何控制标志。</p>
 */
public class RavagerEnrageGoal extends Goal {

    /** 触发血怒的血量比例阈值 */
    private static final float HP_THRESHOLD = 0.25f;
    /** 怒吼效果持续 tick 数（15 秒） */
    private static final int BUFF_DURATION = 300;

    private final Ravager ravager;

    public RavagerEnrageGoal(Ravager ravager) {
        this.ravager = ravager;
        // With no flags, the goal never blocks, and is never blocked by, the ravager's other
        // goals.
        this.setFlags(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean canUse() {
        if (ravager.level().isClientSide()) return false;
        if (ravager.getData(ModAttachments.RAVAGER_ENRAGED)) return false;
        // Example: with 100 max health, the goal fires at any health below 25.
        return ravager.getHealth() < ravager.getMaxHealth() * HP_THRESHOLD;
    }

    @Override
    public boolean canContinueToUse() {
        // Everything happens in start, so the goal ends right after starting.
        return false;
    }

    @Override
    public void start() {
        ServerLevel level = (ServerLevel) ravager.level();
        // Set before the effects so canUse refuses from now on, even after the ravager heals.
        ravager.setData(ModAttachments.RAVAGER_ENRAGED, true);

        // 怒吼音效
        level.playSound(null,
                ravager.getX(), ravager.getY(), ravager.getZ(),
                SoundEvents.RAVAGER_ROAR, SoundSource.HOSTILE, 1.4f, 0.9f);

        // 怒气粒子
        level.sendParticles(ParticleTypes.ANGRY_VILLAGER,
                ravager.getX(), ravager.getY(0.7), ravager.getZ(),
                32, 1.2, 0.8, 1.2, 0.0);

        // 血怒效果：力量 II + 抗性提升 I + 速度 I，15 秒
        ravager.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST,     BUFF_DURATION, 1));
        ravager.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, BUFF_DURATION, 0));
        ravager.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED,   BUFF_DURATION, 0));
    }
}
