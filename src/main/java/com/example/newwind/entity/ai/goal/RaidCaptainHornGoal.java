package com.example.newwind.entity.ai.goal;

import com.example.newwind.attachment.ModAttachments;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

/**
 * 袭击队长吹号增益 AI。
 *
 * <p>激活条件：
 * <ul>
 *   <li>非客户端</li>
 *   <li>{@link net.minecraft.world.entity.EquipmentSlot#HEAD} 穿着旗帜（{@link BannerItem}）</li>
 *   <li>当前有存活的攻击目标</li>
 *   <li>{@code RAID_CAPTAIN_HORN_COOLDOWN} ≤ 0</li>
 *   <li>随机概率</li>
 * </ul>
 *
 * <p>执行流程（约 2 秒吹号动作）：
 * <ol>
 *   <li>{@link #start()}：停止移动 + 副手装山羊角 + 播放吹号音效</li>
 *   <li>{@link #tick()}：每 5 tick 发送音符粒子</li>
 *   <li>{@link #stop()}：副手清空 + 给 25 格内所有 {@link AbstractIllager} 施加力量 I + 速度 I（8 秒），
 *       并设置下一次冷却（5 秒 + 随机 0~10 秒）</li>
 * </ol>
 */
public class RaidCaptainHornGoal extends Goal {

    private final AbstractIllager captain;
    /** 吹号动画剩余 tick（初始 40 = 2 秒） */
    private int animTick;

    public RaidCaptainHornGoal(AbstractIllager captain) {
        this.captain = captain;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (captain.level().isClientSide()) return false;
        // 必须穿着旗帜（袭击队长标志物）
        if (!(captain.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof BannerItem)) return false;
        // A living target is needed only to start. The call goes on even if the target dies.
        LivingEntity target = captain.getTarget();
        if (target == null || !target.isAlive()) return false;
        // 冷却检查
        if (captain.getData(ModAttachments.RAID_CAPTAIN_HORN_COOLDOWN) > 0) return false;
        // 随机触发
        return captain.getRandom().nextInt(60) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        // Runs the full 40 ticks regardless of the target. Only the captain's death cuts it short.
        return animTick > 0 && captain.isAlive();
    }

    @Override
    public void start() {
        // Navigation is also stopped on every tick, so the captain stays in place for the whole
        // call.
        captain.getNavigation().stop();
        captain.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.GOAT_HORN));
        // A volume of 64 widens how far away players hear the horn.
        captain.playSound(SoundEvents.RAID_HORN.value(), 64.0f, 1.0f);
        animTick = 40; // 2 秒
    }

    // The goal selector ticks a goal only every other game tick unless it asks for every one, and
    // this goal's timers count game ticks.
    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        // Particles appear at animTick 35, 30, … 0, giving eight notes over the call.
        animTick--;
        // 持续原地不动
        captain.getNavigation().stop();

        // 每 5 tick 发送音符粒子
        if (animTick % 5 == 0 && captain.level() instanceof ServerLevel sl) {
            sl.sendParticles(
                    ParticleTypes.NOTE,
                    captain.getX(), captain.getY() + 2.0, captain.getZ(),
                    1, 0.2, 0.2, 0.2, 0.1);
        }
    }

    @Override
    public void stop() {
        // The horn is removed from the off hand even if the call was cut short.
        captain.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);

        // 仅在正常完成（animTick ≤ 0）时施放效果
        if (animTick <= 0) {
            // 25 格内存活的 Illager 获得力量 I + 速度 I，8 秒
            AABB aabb = captain.getBoundingBox().inflate(25.0);
            // The captain is itself an AbstractIllager inside its own box, so it gets the buff
            // too.
            for (AbstractIllager ally : captain.level().getEntitiesOfClass(AbstractIllager.class, aabb)) {
                if (ally.isAlive()) {
                    // Amplifier 0 is level I, and 160 ticks is 8 seconds.
                    ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 160, 0));
                    ally.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 160, 0));
                }
            }

            // 设置下一次冷却：5 秒 + 随机 0~10 秒
            int nextCooldown = 100 + captain.getRandom().nextInt(200);
            // The cooldown is 100 to 299 ticks. It is set only after a completed call, so an
            // interrupted call can start again as soon as canUse passes.
            captain.setData(ModAttachments.RAID_CAPTAIN_HORN_COOLDOWN, nextCooldown);
        }
    }
}
