/*
 * Villager brain behavior that sends a working cleric to remove an incubator block within 64
 * blocks. checkExtraStartConditions finds the target and stores it in targetPos, which start then
 * uses to set the first walk target, so that call order matters. Each tick dispatches on phase:
 * walk to the block and remove it, or, if monsters guard it or the cleric stops moving, walk to
 * the village meeting point and remove the block after a 100-tick countdown. nextAllowedScan
 * spaces out start checks after each outcome, and blacklistedPois holds incubators that proved
 * unreachable so later scans pick others.
 */
package com.example.newwind.entity.ai.behavior;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModPois;
import com.google.common.collect.ImmutableMap;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 牧师清除虫巢 AI。
 * 阶段 1：走到虫巢方块处拆除（带卡死检测；停滞超 3 秒或附近有怪物时改去钟处）。
 * 阶段 2：走至钟附近后触发“远程驱邪”，播放粒子后拆除虫巢。
 */
public class ClericClearInfestationBehavior extends Behavior<Villager> {

    /**
     * Phases only move forward, SEEK_BLOCK to SEEK_BELL to REMOTE_EXORCISM, and any phase can end
     * the run by calling stop, which clears targetPos.
     */
    private enum Phase {
        SEEK_BLOCK,
        SEEK_BELL,
        REMOTE_EXORCISM
    }

    private static final int POI_RADIUS = 64;
    /**
     * The stall detector adds 20 per still one-second sample, so exceeding 60 takes four still
     * samples in a row (20, 40, 60, 80), about four seconds of standing still.
     */
    private static final int STALL_THRESHOLD = 60; // tick，超过 3 秒（20 tick/秒）
    private static final int REMOTE_WAIT = 100; // 远程驱邪动画时长 tick

    private Phase phase;
    /**
     * Non-null while a run is in progress; canStillUse returns false once stop has cleared it.
     */
    private BlockPos targetPos;
    private Vec3 lastPos = Vec3.ZERO;
    private int stuckCheckTimer;
    private int stallTimer;
    private int remoteTimer;
    private BlockPos bellPos;
    /**
     * Game tick before which start checks fail at once: 100 ticks after a scan that finds nothing,
     * 200 after the target vanishes, 40 after a blacklisting, 1200 after a removal.
     */
    private long nextAllowedScan = 0;
    /**
     * Positions added here stay for as long as this behavior instance exists, so a blacklisted
     * incubator is never chosen again by this cleric's scans.
     */
    private final Set<BlockPos> blacklistedPois = new HashSet<>();

    public ClericClearInfestationBehavior() {
        super(ImmutableMap.of());
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Villager owner) {
        long gameTime = level.getGameTime();
        if (gameTime < nextAllowedScan) return false;
        if (owner.getVillagerData().getProfession() != VillagerProfession.CLERIC) return false;
        if (!owner.getBrain().isActive(Activity.WORK)) return false;
        // Does not start while the healing behavior holds the cleric or once RESTOCK_BLOCKED is
        // set; this class only ever sets that flag to true.
        if (owner.getData(ModAttachments.CLERIC_HEALING_READY)) return false;
        if (owner.getData(ModAttachments.RESTOCK_BLOCKED)) return false;

        var poiManager = level.getPoiManager();
        // Matches either incubator type, skips blacklisted positions, and uses Occupancy.ANY so an
        // incubator counts whether or not its POI ticket is taken.
        var poiOpt = poiManager.findClosest(holder ->
                        holder.is(ModPois.ACTIVE_INCUBATOR_POI.getKey()) ||
                                holder.is(ModPois.DORMANT_INCUBATOR_POI.getKey()),
                pos -> !blacklistedPois.contains(pos),
                owner.blockPosition(), POI_RADIUS, PoiManager.Occupancy.ANY);

        if (poiOpt.isPresent()) {
            this.targetPos = poiOpt.get();
            return true;
        } else {
            // No incubator in range: the next 100 ticks (five seconds) skip the search.
            nextAllowedScan = gameTime + 100;
            return false;
        }
    }

    @Override
    protected void start(ServerLevel level, Villager owner, long gameTime) {
        this.phase = Phase.SEEK_BLOCK;
        lastPos = owner.position();
        stuckCheckTimer = 0;
        stallTimer = 0;
        remoteTimer = 0;
        this.bellPos = null;
        // WalkTarget at speed 0.6 that counts as reached within 1 block.
        owner.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(targetPos, 0.6f, 1));
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Villager owner, long gameTime) {
        // Leaving the WORK activity also ends the run, mid-phase included.
        return this.targetPos != null && owner.getBrain().isActive(Activity.WORK);
    }

    // Runs until canStillUse ends it; the default 60-tick limit would cut its longer timers short.
    @Override
    protected boolean timedOut(long gameTime) { return false; }

    @Override
    protected void tick(ServerLevel level, Villager owner, long gameTime) {
        // Calling stop from inside tick only clears state; the behavior ends on the next check,
        // when canStillUse sees targetPos null.
        if (this.targetPos == null) {
            stop(level, owner, gameTime);
            return;
        }
        if (owner.getVillagerXp() == 0) {
            owner.setVillagerXp(1);
        }
        owner.getBrain().setMemory(MemoryModuleType.LAST_WORKED_AT_POI, gameTime);

        switch (phase) {
            case SEEK_BLOCK -> tickSeekBlock(level, owner);
            case SEEK_BELL -> tickSeekBell(level, owner);
            case REMOTE_EXORCISM -> tickRemoteExorcism(level, owner);
        }
    }

    @Override
    protected void stop(ServerLevel level, Villager owner, long gameTime) {
        this.targetPos = null;
        this.bellPos = null;
        owner.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        owner.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
    }

    // --- 阶段逻辑 ---

    private void tickSeekBlock(ServerLevel level, Villager cleric) {
        // The block was removed by something else, so the cleric waits 200 ticks before searching
        // again.
        if (isTargetGone(level)) {
            nextAllowedScan = level.getGameTime() + 200;
            stop(level, cleric, 0);
            return;
        }

        cleric.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(targetPos));

        double dx = cleric.getX() - (targetPos.getX() + 0.5);
        double dy = Math.abs(cleric.getY() - targetPos.getY());
        double dz = cleric.getZ() - (targetPos.getZ() + 0.5);
        // Horizontal distance is measured to the block centre and squared: an offset of (1.5, 1.2)
        // gives 2.25 + 1.44 = 3.69, within the limit of 4 (2 blocks), and a height gap up to 4.5
        // is also accepted.
        if (dx * dx + dz * dz <= 4.0 && dy <= 4.5) {
            destroyTarget(level, cleric);
            stop(level, cleric, 0);
            return;
        }

        // Any Monster within 5 blocks of the target block counts as danger, however far the cleric
        // itself is.
        boolean tooDangerous = !level.getEntitiesOfClass(Monster.class,
                new AABB(targetPos).inflate(5.0)).isEmpty();

        // Runs before the check below so this tick's movement sample is counted.
        updateStallDetector(cleric, targetPos);

        // Stall counters are reset so the walk to the bell is timed from zero rather than
        // inheriting the stuck time.
        if (tooDangerous || stallTimer > STALL_THRESHOLD) {
            stallTimer = 0;
            stuckCheckTimer = 0;
            lastPos = cleric.position();
            phase = Phase.SEEK_BELL;
            cleric.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);

            Optional<GlobalPos> meeting = cleric.getBrain().getMemory(MemoryModuleType.MEETING_POINT);
            // A meeting point remembered in another dimension is ignored and a bell is searched
            // for instead.
            if (meeting.isPresent() && meeting.get().dimension().equals(level.dimension())) {
                bellPos = meeting.get().pos();
                cleric.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(bellPos, 0.6f, 1));
            } else {
                var bell = level.getPoiManager().findClosest(holder -> holder.is(PoiTypes.MEETING),
                        cleric.blockPosition(), POI_RADIUS, PoiManager.Occupancy.ANY);
                if (bell.isPresent()) {
                    bellPos = bell.get();
                    cleric.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(bellPos, 0.6f, 1));
                } else {
                    // Without a bell the incubator can be neither reached nor cleared from afar,
                    // so it is blacklisted and another is sought after 40 ticks.
                    blacklistedPois.add(targetPos);
                    nextAllowedScan = level.getGameTime() + 40;
                    stop(level, cleric, 0);
                }
            }
        }
    }

    private void tickSeekBell(ServerLevel level, Villager cleric) {
        if (bellPos == null) {
            stop(level, cleric, 0);
            return;
        }

        cleric.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(bellPos));

        double dx = cleric.getX() - (bellPos.getX() + 0.5);
        double dz = cleric.getZ() - (bellPos.getZ() + 0.5);
        // Arrival means within 4 blocks horizontally (16 squared); height is not checked here.
        if (dx * dx + dz * dz <= 16.0) {
            phase = Phase.REMOTE_EXORCISM;
            remoteTimer = REMOTE_WAIT;
            cleric.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        } else {
            updateStallDetector(cleric, bellPos);
            if (stallTimer > STALL_THRESHOLD) {
                // It is the incubator that is blacklisted, not the bell, so the next scan chooses
                // a different target.
                blacklistedPois.add(targetPos);
                nextAllowedScan = level.getGameTime() + 40;
                stop(level, cleric, 0);
            }
        }
    }

    private void tickRemoteExorcism(ServerLevel level, Villager cleric) {
        cleric.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(targetPos));

        // The countdown runs from 100, so particles appear at 100, 90, and so on down to 10, ten
        // bursts in all, 2 blocks above the cleric.
        if (remoteTimer % 10 == 0) {
            level.sendParticles(ParticleTypes.ENCHANT,
                    cleric.getX(), cleric.getY() + 2.0, cleric.getZ(),
                    5, 0.2, 0.2, 0.2, 0.1);
        }

        remoteTimer--;
        if (remoteTimer <= 0) {
            // The block may have been removed during the countdown; in that case stop runs without
            // removal, sound or the 1200-tick back-off.
            if (!isTargetGone(level)) {
                destroyTarget(level, cleric);
            }
            stop(level, cleric, 0);
        }
    }

    // --- 辅助方法 ---

    private void updateStallDetector(Villager cleric, BlockPos dest) {
        var target = cleric.getBrain().getMemory(MemoryModuleType.WALK_TARGET);
        // The walk target is re-issued only when missing or pointing elsewhere, so a target the
        // cleric is already following is left as it is.
        if (target.isEmpty() || !target.get().getTarget().currentBlockPosition().equals(dest)) {
            cleric.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(dest, 0.6f, 1));
        }

        stuckCheckTimer++;
        if (stuckCheckTimer >= 20) { // 1 秒采样一次
            // Squared distance below 0.25 means under half a block moved in the last 20 ticks,
            // which counts as standing still; any larger move resets stallTimer to zero.
            if (cleric.position().distanceToSqr(lastPos) < 0.25) {
                stallTimer += 20;
            } else {
                stallTimer = 0;
            }
            lastPos = cleric.position();
            stuckCheckTimer = 0;
        }
    }

    private boolean isTargetGone(ServerLevel level) {
        BlockState state = level.getBlockState(targetPos);
        // Any block state other than the two incubator blocks counts as gone, air or a replacement
        // block included.
        return !state.is(ModBlocks.ACTIVE_INCUBATOR.get()) && !state.is(ModBlocks.DORMANT_INCUBATOR.get());
    }

    private void destroyTarget(ServerLevel level, Villager cleric) {
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(targetPos, Blocks.AIR.defaultBlockState(), 3);
        level.playSound(null, targetPos.getX() + 0.5, targetPos.getY() + 0.5, targetPos.getZ() + 0.5, SoundEvents.ZOMBIE_VILLAGER_CURE, SoundSource.NEUTRAL, 1.0f, 1.0f);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                targetPos.getX() + 0.5, targetPos.getY() + 1.0, targetPos.getZ() + 0.5,
                16, 0.5, 0.5, 0.5, 0.05);
        // Marks the cleric so that neither this behavior starts again while the flag is set, and
        // the next scan waits 1200 ticks (one minute).
        cleric.setData(ModAttachments.RESTOCK_BLOCKED, true);
        nextAllowedScan = level.getGameTime() + 1200;
    }
}
