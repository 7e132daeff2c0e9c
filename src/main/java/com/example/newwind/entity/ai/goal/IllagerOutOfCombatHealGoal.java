package com.example.newwind.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

/**
 * 战斗间隙治疗 AI：非女巫生物在无攻击目标时喝药水恢复生命。
 *
 * <p>激活条件：mob.getTarget() == null，当前生命 < 满血，
 * 距最近一次受伤 ≥ {@value #HURT_GRACE} tick（避免刚被攻击就立刻喝药）。
 *
 * <p>执行流程：静止 → 副手持治疗药水并喝药 32 tick → 喝完后恢复 8 点生命。
 */
public class IllagerOutOfCombatHealGoal extends Goal {

    /** 受伤后冷却 tick 数 */
    private static final int HURT_GRACE = 60;

    private final Mob mob;
    private int drinkTicks;

    public IllagerOutOfCombatHealGoal(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.level().isClientSide()) return false;
        // 女巫不使用此治疗
        if (mob instanceof Witch) return false;
        // Any attack target blocks drinking, and a target gained mid-drink cancels it through
        // canContinueToUse.
        if (mob.getTarget() != null) return false;
        if (mob.getHealth() >= mob.getMaxHealth()) return false;
        // 刚被攻击不喝药
        if ((long) mob.tickCount - mob.getLastHurtByMobTimestamp() < HURT_GRACE) return false;
        // 随机尝试，避免频繁喝药
        return mob.getRandom().nextInt(40) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        // Ends after the 32nd tick, or earlier if a target appears or the mob dies.
        return drinkTicks > 0 && mob.getTarget() == null && mob.isAlive();
    }

    @Override
    public void start() {
        mob.getNavigation().stop();
        ItemStack potion = PotionContents.createItemStack(Items.POTION, Potions.HEALING);
        // Replaces whatever is in the off hand, and stop empties that hand either way.
        mob.setItemInHand(InteractionHand.OFF_HAND, potion);
        // 播放饮用动作
        mob.startUsingItem(InteractionHand.OFF_HAND);
        drinkTicks = 32;
    }

    // The goal selector ticks a goal only every other game tick unless it asks for every one, and
    // this goal's timers count game ticks.
    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        drinkTicks--;
        // Sounds play at drinkTicks 28, 24, … 0, giving eight sips over the drink.
        if (drinkTicks % 4 == 0) {
            mob.playSound(SoundEvents.GENERIC_DRINK, 0.5f, mob.getRandom().nextFloat() * 0.1f + 0.9f);
        }
        // The held potion is only visual. The game updates the use before the goals, and a
        // vindicator's use drops by up to 2 a tick, so the use ends here before the potion can
        // finish, grant its own effect and leave a glass bottle.
        if (mob.getUseItemRemainingTicks() <= 2) mob.stopUsingItem();
    }

    @Override
    public void stop() {
        mob.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        // 若仍在使用物品则停止
        if (mob.isUsingItem()) {
            mob.stopUsingItem();   // 清除 usingItem 状态
        }
        // Heals only when the countdown reached zero. An interrupted drink gives nothing.
        if (drinkTicks <= 0) {
            // 喝完后恢复生命
            mob.heal(8.0F);
        }
    }
}
