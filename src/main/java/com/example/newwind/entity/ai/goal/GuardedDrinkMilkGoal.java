package com.example.newwind.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.WanderingTrader;

/**
 * 遭遇保护：流浪商人隐身恢复 AI。
 *
 * <p>当商人 30 秒内未受到生物攻击且处于白天时，解除隐身与抗火效果。</p>
 *
 * <p>激活判定：</p>
 * <ol>
 *   <li>世界为白天</li>
 *   <li>商人处于隐身状态</li>
 *   <li>距最近一次受到生物伤害已超过 30 秒（{@value #HURT_SUPPRESS_TICKS} ticks）</li>
 * </ol>
 *
 * <p>执行流程：</p>
 * <ul>
 *   <li>持续 {@value #DRINK_TICKS} ticks（1 秒）后清除一次效果</li>
 * </ul>
 */
public class GuardedDrinkMilkGoal extends Goal {

    /** 伤害抑制窗口：30 秒（600 ticks） */
    private static final int HURT_SUPPRESS_TICKS = 600;   // 30 秒
    /** 每次清除效果前的等待 tick 数（1 秒） */
    private static final int DRINK_TICKS = 20;

    private final WanderingTrader trader;
    private int drinkingTick;

    public GuardedDrinkMilkGoal(WanderingTrader trader) {
        this.trader = trader;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // 30 秒内未受到生物攻击
        long timeSinceHurt = (long) trader.tickCount - trader.getLastHurtByMobTimestamp();
        // The subtraction is done in long so that the difference of two ints cannot overflow.
        if (timeSinceHurt < HURT_SUPPRESS_TICKS) return false;
        // 必须白天 且当前处于隐身状态
        return trader.level().isDay() && trader.hasEffect(MobEffects.INVISIBILITY);
    }

    @Override
    public boolean canContinueToUse() {
        // Re-checking canUse ends the goal as soon as the invisibility is gone, night falls, or a
        // mob hits the trader.
        return canUse();
    }

    @Override
    public void start() {
        this.drinkingTick = 0;
    }

    // The goal selector ticks a goal only every other game tick unless it asks for every one, and
    // this goal's timers count game ticks.
    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        this.drinkingTick++;
        // 每 20 tick（1 秒）清除一次隐身效果
        if (this.drinkingTick >= DRINK_TICKS) {
            this.drinkingTick = 0;
            // Both effects are removed together after 20 ticks. Removing invisibility then ends
            // the goal at the next check.
            this.trader.removeEffect(MobEffects.INVISIBILITY);
            this.trader.removeEffect(MobEffects.FIRE_RESISTANCE);
        }
    }
}
