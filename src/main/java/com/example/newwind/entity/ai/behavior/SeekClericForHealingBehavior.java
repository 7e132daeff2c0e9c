/*
 * Sends an injured villager that is not a cleric to the nearest cleric within 32 blocks whose
 * healing-ready attachment is true. The villager walks until it is within 4 blocks, looking at the
 * cleric the whole time. The start check picks the cleric, start walks toward it, and tick watches
 * for lost paths or stalls. A tick that gives up clears the target, which makes canStillUse fail
 * and runs stop. nextAllowedScan throttles new searches: 40 ticks after an empty search, 600 after
 * giving up, and 200 when the cleric died or stopped being ready.
 */
package com.example.newwind.entity.ai.behavior;

import com.example.newwind.attachment.ModAttachments;
import com.google.common.collect.ImmutableMap;

import java.util.Comparator;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.phys.Vec3;

/**
 * 受伤的非牧师村民主动寻找附近可治疗的牧师并靠近。
 *
 * <p>若卡住超过 3 秒或寻路失败，放弃当前目标并在较长时间内不再扫描。
 */
public class SeekClericForHealingBehavior extends Behavior<Villager> {
    private static final double SCAN_RADIUS = 32.0;
    /**
     * 32 squared, i.e. 1024, compared with distanceToSqr as the leash in canStillUse.
     */
    private static final double SCAN_RADIUS_SQ = SCAN_RADIUS * SCAN_RADIUS;
    private static final double INTERACT_DIST_SQ = 16.0; // 4 格，与牧师的治疗距离一致

    /**
     * Chosen by the start check, used by start, and set to null by tick when giving up.
     */
    private Villager targetCleric;
    /**
     * Game tick before which the start check returns false without searching.
     */
    private long nextAllowedScan = 0L;

    /**
     * Position sampled every 20 ticks to detect standing still.
     */
    private Vec3 lastPos = Vec3.ZERO;
    private int stuckCheckTimer;
    private int stallTimer;
    private int ticksSincePathSet;

    public SeekClericForHealingBehavior() {
        super(ImmutableMap.of());
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Villager owner) {
        long gameTime = level.getGameTime();
        // The cheap checks run first, so the entity search happens only when unthrottled, the
        // villager is not a cleric, and it is hurt.
        if (gameTime < nextAllowedScan) return false;

        if (owner.getVillagerData().getProfession() == VillagerProfession.CLERIC) return false;

        if (owner.getHealth() >= owner.getMaxHealth()) return false;

        targetCleric = findReadyCleric(level, owner);
        if (targetCleric != null) return true;

        nextAllowedScan = gameTime + 40L;
        return false;
    }

    @Override
    protected void start(ServerLevel level, Villager owner, long gameTime) {
        lastPos = owner.position();
        stuckCheckTimer = 0;
        stallTimer = 0;
        ticksSincePathSet = 0;

        // The tracker follows the moving cleric at speed 0.7 and counts as reached within 2
        // blocks.
        owner.getBrain().setMemory(
                MemoryModuleType.WALK_TARGET,
                new WalkTarget(new EntityTracker(targetCleric, false), 0.7f, 2)
        );
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Villager owner, long gameTime) {
        // The null check comes first, so a target cleared by tick ends the run without
        // dereferencing it.
        return targetCleric != null
                && targetCleric.isAlive()
                && owner.getHealth() < owner.getMaxHealth()
                && targetCleric.getData(ModAttachments.CLERIC_HEALING_READY.get())
                && owner.distanceToSqr(targetCleric) <= SCAN_RADIUS_SQ;
    }

    // Runs until canStillUse ends it; the default 60-tick limit would cut its longer timers short.
    @Override
    protected boolean timedOut(long gameTime) { return false; }

    @Override
    protected void tick(ServerLevel level, Villager owner, long gameTime) {
        owner.getBrain().setMemory(
                MemoryModuleType.LOOK_TARGET,
                new EntityTracker(targetCleric, false)
        );

        // Returning here also skips stall detection, so waiting near the cleric never counts as
        // being stuck.
        if (owner.distanceToSqr(targetCleric) <= INTERACT_DIST_SQ) {
            // 已进入触发范围，清空计时并停止移动
            stallTimer = 0;
            stuckCheckTimer = 0;
            owner.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
            return;
        }

        ticksSincePathSet++;

        // 每 40 tick 重新设置寻路目标
        if (owner.tickCount % 40 == 0) {
            owner.getBrain().setMemory(
                    MemoryModuleType.WALK_TARGET,
                    new WalkTarget(new EntityTracker(targetCleric, false), 0.7f, 2)
            );
            ticksSincePathSet = 0;
        }

        // 检测是否给了路径但导航器没有执行
        boolean gaveUp = ticksSincePathSet > 10
                && owner.getBrain().getMemory(MemoryModuleType.WALK_TARGET).isEmpty();

        // 静止检测
        stuckCheckTimer++;
        // Each 20-tick window under 0.3 blocks of movement (0.09 squared) adds 20. It takes four
        // still windows in a row (20, 40, 60, 80) to pass 60, so about 80 ticks.
        if (stuckCheckTimer >= 20) {
            if (owner.position().distanceToSqr(lastPos) < 0.09) {
                stallTimer += 20;
            } else {
                stallTimer = 0;
            }
            lastPos = owner.position();
            stuckCheckTimer = 0;
        }

        // 寻路失败或卡住：放弃目标，600 tick 内不再扫描
        if (gaveUp || stallTimer > 60) {
            // Clearing the target fails canStillUse, and stop then skips its 200-tick rule,
            // keeping this 600.
            nextAllowedScan = gameTime + 600L;
            targetCleric = null;
        }
    }

    @Override
    protected void stop(ServerLevel level, Villager owner, long gameTime) {
        // 目标死亡或已不可治疗时，200 tick 后再扫描
        if (targetCleric != null
                && (!targetCleric.isAlive()
                    || !targetCleric.getData(ModAttachments.CLERIC_HEALING_READY.get()))) {
            nextAllowedScan = gameTime + 200L;
        }
        owner.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        owner.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
        targetCleric = null;
    }

    private Villager findReadyCleric(ServerLevel level, Villager owner) {
        // The search box is a cube, so the nearest candidate can be farther than 32 blocks in a
        // straight line, and canStillUse then ends the run.
        List<Villager> candidates = level.getEntitiesOfClass(
                Villager.class,
                owner.getBoundingBox().inflate(SCAN_RADIUS),
                v -> v != owner
                    && v.getVillagerData().getProfession() == VillagerProfession.CLERIC
                    && v.getData(ModAttachments.CLERIC_HEALING_READY.get())
        );
        if (candidates.isEmpty()) return null;
        // Ascending squared distance, so index 0 is the nearest cleric.
        candidates.sort(Comparator.comparingDouble(v -> v.distanceToSqr(owner)));
        return candidates.get(0);
    }
}
