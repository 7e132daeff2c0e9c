/*
 * Runs an invisible retreat for a pillager whenever its retreat-active attachment is true. start
 * reads the stored attacker UUID, applies 160 ticks of hidden invisibility and drops the target.
 * tick steers 12 blocks away from that attacker every tick. stop clears both attachments once the
 * 160-tick timer runs out or the flag is cleared.
 */
package com.example.newwind.entity.ai.goal;

import com.example.newwind.attachment.ModAttachments;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.phys.Vec3;

/**
 * 掠夺者战术撤退 AI。
 *
 * <p>当 {@code PILLAGER_RETREAT_ACTIVE} 数据附件被置为 true 时激活。</p>
 *
 * <ol>
 *   <li>撤退开始瞬间：对自身施加 8 秒隐身，并清除当前攻击目标</li>
 *   <li>持续以 1.4× 移动速度逃向远离攻击者的方向</li>
 *   <li>与攻击者位置重合时：沿当前朝向逃跑作为兜底行为</li>
 *   <li>撤退计时到零时：清除 {@code PILLAGER_RETREAT_ACTIVE}，隐身自行过期</li>
 * </ol>
 */
public class PillagerTacticalRetreatGoal extends Goal {

    /** 撤退持续 tick 数（8 秒） */
    private static final int INVISIBILITY_TICKS = 160;
    /** 逃跑目标距离 */
    private static final double FLEE_DISTANCE = 12.0;
    /** 逃跑速度倍率 */
    private static final double FLEE_SPEED = 1.4;

    private final Pillager pillager;

    private int retreatTimer = 0;
    private UUID attackerUUID = null;

    public PillagerTacticalRetreatGoal(Pillager pillager) {
        this.pillager = pillager;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (this.pillager.level().isClientSide()) return false;
        return this.pillager.getData(ModAttachments.PILLAGER_RETREAT_ACTIVE);
    }

    @Override
    public boolean canContinueToUse() {
        return this.retreatTimer > 0
                && this.pillager.getData(ModAttachments.PILLAGER_RETREAT_ACTIVE);
    }

    @Override
    public void start() {
        this.retreatTimer = INVISIBILITY_TICKS;
        String uuidStr = this.pillager.getData(ModAttachments.PILLAGER_RETREAT_ATTACKER);
        // An empty or malformed string leaves the attacker null; tick then issues no move, and the
        // pillager only turns invisible.
        this.attackerUUID = uuidStr.isEmpty() ? null : tryParseUUID(uuidStr);
        // 隐身撤退
        this.pillager.addEffect(new MobEffectInstance(
                MobEffects.INVISIBILITY,
                INVISIBILITY_TICKS, 0, false, false));
        this.pillager.setTarget(null);
    }

    // The goal selector ticks a goal only every other game tick unless it asks for every one, and
    // this goal's timers count game ticks.
    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        // Counted down every game tick; when it reaches 0, canContinueToUse fails and stop runs,
        // 160 ticks after start.
        this.retreatTimer--;

        if (!(this.pillager.level() instanceof ServerLevel sl)) return;

        // Looked up by UUID each tick, so an attacker no longer found in the level yields null and
        // no new move is issued.
        Entity attacker = (this.attackerUUID != null) ? sl.getEntity(this.attackerUUID) : null;
        if (attacker != null) {
            Vec3 awayDir = this.pillager.position().subtract(attacker.position());
            // When the two are under 0.1 blocks apart, the pillager's look direction is used
            // instead.
            if (awayDir.lengthSqr() > 0.01) {
                awayDir = awayDir.normalize().scale(FLEE_DISTANCE);
            } else {
                awayDir = this.pillager.getLookAngle().scale(FLEE_DISTANCE);
            }
            // Example: pillager at (0,64,0) and attacker at (3,64,4) give away (-3,0,-4), length
            // 5, scaled to (-7.2,0,-9.6), so it heads for (-7.2,64,-9.6); the path is requested
            // again on each tick.
            Vec3 fleeTarget = this.pillager.position().add(awayDir);
            this.pillager.getNavigation().moveTo(
                    fleeTarget.x, fleeTarget.y, fleeTarget.z, FLEE_SPEED);
        }
    }

    @Override
    public void stop() {
        this.retreatTimer = 0;
        this.attackerUUID = null;
        // Clearing the flag keeps canUse from restarting the retreat right after it ends.
        this.pillager.setData(ModAttachments.PILLAGER_RETREAT_ACTIVE, false);
        this.pillager.setData(ModAttachments.PILLAGER_RETREAT_ATTACKER, "");
        this.pillager.getNavigation().stop();
    }

    private static UUID tryParseUUID(String s) {
        try { return UUID.fromString(s); } catch (IllegalArgumentException e) { return null; }
    }
}
