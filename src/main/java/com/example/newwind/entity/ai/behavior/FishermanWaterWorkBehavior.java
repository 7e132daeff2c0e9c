/*
 * Gives fisherman villagers a fishing routine from day time 2000 up to 7000: start hands them a
 * rod, and stop takes it back and clears their walk and look targets. Each tick reuses the shore
 * spot cached on the villager, revalidates it, and rescans with a cooldown when it is missing or
 * no longer valid. The villager walks to the spot, then stands facing the adjacent water. Every
 * 600 ticks spent there, it has a 50% chance to add a cod to its inventory. The scan searches
 * rings of columns around the villager for a water surface of at least 12 connected blocks, then
 * checks its four sides for a solid spot to stand on.
 */
package com.example.newwind.entity.ai.behavior;

import com.example.newwind.attachment.ModAttachments;
import com.google.common.collect.ImmutableMap;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * 渔夫钓鱼行为：工作时段内寻找并缓存岸边站位，走到岸边后面向水面定时钓鱼。
 * <p>
 * 岸边检测要求站位下方有实体方块支撑，且相邻位置有水。
 */
public class FishermanWaterWorkBehavior extends Behavior<Villager> {
    /**
     * Rings are walked at odd radii 1, 3, ..., 31 with a step of 2, so 31 is the widest ring
     * actually scanned.
     */
    private static final int SCAN_RADIUS = 32;
    /**
     * Work window in day-cycle ticks (day time modulo 24000): 2000 is inclusive and 7000 is
     * exclusive, giving 5000 ticks.
     */
    private static final long WORK_START = 2000;
    private static final long WORK_END = 7000;
    /**
     * Ticks at the spot between catch rolls; with the 50% roll this averages one cod per 1200
     * ticks on shore.
     */
    private static final int FISH_INTERVAL = 600;
    /**
     * Counts only ticks spent standing at the spot, and restarts at 0 in start and after each
     * roll.
     */
    private int fishTimer = 0;
    /**
     * Ticks left before the next scan; it is set to 200 after a failed scan and counts down only
     * while no cached spot exists.
     */
    private int scanCooldown = 0;

    public FishermanWaterWorkBehavior() {
        // No memory requirements are declared, so all gating happens in checkExtraStartConditions.
        super(ImmutableMap.of());
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Villager owner) {
        if (owner.getVillagerData().getProfession() != VillagerProfession.FISHERMAN) return false;
        // Example: a day time of 26000 gives 2000, which falls inside the window.
        long dayTime = level.getDayTime() % 24000;
        return dayTime >= WORK_START && dayTime < WORK_END;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Villager owner, long gameTime) {
        // Reusing the start check means a change of profession or the end of the window stops the
        // behavior, and stop removes the rod.
        return checkExtraStartConditions(level, owner);
    }

    // Runs for the whole window (canStillUse ends it); the default 60-tick limit would reset fishTimer.
    @Override
    protected boolean timedOut(long gameTime) { return false; }

    @Override
    protected void start(ServerLevel level, Villager owner, long gameTime) {
        // Overwrites whatever the main hand held with a new rod.
        owner.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.FISHING_ROD));
        this.fishTimer = 0;
    }

    @Override
    protected void stop(ServerLevel level, Villager owner, long gameTime) {
        // Clears the main hand whatever it holds, and drops the shore walk and water look targets
        // so they do not outlive the behavior.
        owner.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        owner.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        owner.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
    }

    @Override
    protected void tick(ServerLevel level, Villager owner, long gameTime) {
        // Raises zero xp to 1; vanilla only resets the profession of villagers whose xp is zero.
        if (owner.getVillagerXp() == 0) {
            owner.setVillagerXp(1);
        }
        // Recorded every tick, as vanilla job-site work does, so the villager counts as having
        // worked recently.
        owner.getBrain().setMemory(MemoryModuleType.LAST_WORKED_AT_POI, gameTime);

        Optional<GlobalPos> cached = owner.getData(ModAttachments.FISHING_SPOT_CACHE.get());
        BlockPos shorePos = null;

        // The spot is rechecked with the same two tests the scan uses, so broken ground or drained
        // water forces a rescan.
        if (cached.isPresent()) {
            shorePos = cached.get().pos();
            // 缓存的站位不再安全或旁边已无水时丢弃
            if (!isSafeShore(level, shorePos) || !hasAdjacentWater(level, shorePos)) {
                shorePos = null;
                owner.setData(ModAttachments.FISHING_SPOT_CACHE.get(), Optional.empty());
            }
        }

        if (shorePos == null) {
            // While cooling down, the villager does nothing this tick; a failed scan therefore
            // costs 200 idle ticks before the next try.
            if (this.scanCooldown > 0) {
                this.scanCooldown--;
                return;
            }
            shorePos = scanForShore(level, owner);
            if (shorePos == null) {
                this.scanCooldown = 200;
                return;
            }
            owner.setData(ModAttachments.FISHING_SPOT_CACHE.get(), Optional.of(GlobalPos.of(level.dimension(), shorePos)));
        }

        // Squared distance from the villager to the block's centre at foot height; 2.25 is 1.5
        // squared. Example: a villager at (10.5, 64, 12.5) with a spot at (10, 64, 10) is 4.0 away
        // squared, so it keeps walking.
        double distSq = owner.distanceToSqr(shorePos.getX() + 0.5, shorePos.getY(), shorePos.getZ() + 0.5);

        if (distSq > 2.25) {
            Optional<WalkTarget> currentWalkTarget = owner.getBrain().getMemory(MemoryModuleType.WALK_TARGET);
            // The walk target is replaced only when it is absent or points elsewhere, so the path
            // is not rebuilt every tick.
            if (currentWalkTarget.isEmpty() || !currentWalkTarget.get().getTarget().currentBlockPosition().equals(shorePos)) {
                owner.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(shorePos, 0.5f, 1));
            }
            return;
        }

        owner.getNavigation().stop();
        owner.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);

        // Picks the first neighbour at foot level that holds water, in north, east, south, west
        // order. If the water is only one level lower, the look point stays on the spot itself.
        BlockPos waterLook = shorePos;
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (level.getFluidState(shorePos.relative(dir)).is(FluidTags.WATER)) {
                waterLook = shorePos.relative(dir);
                break;
            }
        }

        // Same replace-only-when-changed rule as the walk target.
        Optional<PositionTracker> currentLook = owner.getBrain().getMemory(MemoryModuleType.LOOK_TARGET);
        if (currentLook.isEmpty() || !currentLook.get().currentBlockPosition().equals(waterLook)) {
            owner.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(waterLook));
        }
        // Aims at the block's horizontal centre, half a block below its base, turning at most 10
        // degrees per tick.
        owner.getLookControl().setLookAt(waterLook.getX() + 0.5, waterLook.getY() - 0.5, waterLook.getZ() + 0.5, 10.0f, 10.0f);
        // Copies the head yaw to the body so the whole villager faces the water.
        owner.yBodyRot = owner.yHeadRot;

        this.fishTimer++;
        if (this.fishTimer >= FISH_INTERVAL) {
            this.fishTimer = 0;
            if (level.random.nextFloat() < 0.5f) {
                SimpleContainer inv = owner.getInventory();
                // A non-empty result is the part that did not fit; it is discarded and no sound
                // plays.
                if (inv.addItem(new ItemStack(Items.COD)).isEmpty()) {
                    // A null player means every nearby player hears it; pitch varies from 0.9 to
                    // 1.1.
                    level.playSound(null, owner.getX(), owner.getY(), owner.getZ(),
                            SoundEvents.FISHING_BOBBER_RETRIEVE, SoundSource.NEUTRAL, 1.0F,
                            0.9F + level.random.nextFloat() * 0.2F);
                }
            }
        }
    }

    /**
     * Visits only the perimeter of each ring, nearest ring first, so the first hit is roughly the
     * closest spot. Returns null if no ring yields one.
     */
    private BlockPos scanForShore(ServerLevel level, Villager fisherman) {
        BlockPos origin = fisherman.blockPosition();
        int ox = origin.getX();
        int oz = origin.getZ();

        for (int r = 1; r <= SCAN_RADIUS; r += 2) {
            for (int dx = -r; dx <= r; dx += 2) {
                for (int dz = -r; dz <= r; dz += 2) {
                    // Interior cells are skipped because smaller rings already covered them.
                    // Example: r=1 yields the four diagonal cells (±1, ±1), and r=3 yields the 12
                    // cells on its border.
                    if (Math.abs(dx) != r && Math.abs(dz) != r) continue;

                    int x = ox + dx;
                    int z = oz + dz;
                    // This heightmap counts fluids and ignores leaves, so y−1 is the topmost
                    // surface block, which may be water.
                    int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                    BlockPos candidateWater = new BlockPos(x, y - 1, z);

                    // Requires a water source that belongs to at least 12 connected water blocks
                    // on the same level, ruling out puddles.
                    if (level.getFluidState(candidateWater).is(FluidTags.WATER) &&
                            level.getFluidState(candidateWater).isSource() &&
                            checkWaterVolume(level, candidateWater, 12)) {

                        for (Direction dir : Direction.Plane.HORIZONTAL) {
                            BlockPos shoreCol = candidateWater.relative(dir);
                            // The stand position sits on top of the neighbouring column's surface.
                            int sy = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, shoreCol.getX(), shoreCol.getZ());
                            BlockPos shoreStandPos = new BlockPos(shoreCol.getX(), sy, shoreCol.getZ());

                            // 双重验证：物理安全 + 邻近水域
                            if (isSafeShore(level, shoreStandPos) && hasAdjacentWater(level, shoreStandPos)) {
                                return shoreStandPos;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    // 站位不能是水，且脚下必须有实体方块
    private boolean isSafeShore(Level level, BlockPos pos) {
        // Rejects water at feet, ground that is not a full solid block, and blocking blocks at
        // feet or head height.
        if (level.getFluidState(pos).is(FluidTags.WATER)) return false;
        BlockPos below = pos.below();

        // 1. 脚下必须有完整且稳固的方块
        if (!level.getBlockState(below).isSolidRender(level, below)) {
            return false;
        }

        // 2. 站立位置与头顶空间不能有阻挡
        if (level.getBlockState(pos).blocksMotion()) return false;
        if (level.getBlockState(pos.above()).blocksMotion()) return false;

        return true;
    }

    /**
     * Accepts water beside the feet or beside the block underneath, and flowing water counts too,
     * unlike the scan's source check.
     */
    private boolean hasAdjacentWater(Level level, BlockPos standPos) {
        BlockPos below = standPos.below();
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (level.getFluidState(standPos.relative(dir)).is(FluidTags.WATER)) return true;
            if (level.getFluidState(below.relative(dir)).is(FluidTags.WATER)) return true;
        }
        return false;
    }

    /**
     * Breadth-first flood over horizontal neighbours at one height, counting water blocks. It
     * stops once the target count is reached, so at most targetVolume blocks are polled. The start
     * block is counted without being rechecked. Example: an isolated 3×3 pond gives 9, which is
     * below 12, so it returns false.
     */
    private boolean checkWaterVolume(Level level, BlockPos start, int targetVolume) {
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(start);
        visited.add(start);
        int volume = 0;
        while (!queue.isEmpty() && volume < targetVolume) {
            BlockPos current = queue.poll();
            volume++;
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos neighbor = current.relative(dir);
                if (!visited.contains(neighbor) && level.getBlockState(neighbor).is(Blocks.WATER)) {
                    visited.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }
        return volume >= targetVolume;
    }
}
