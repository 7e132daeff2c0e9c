/*
 * Sends a hurt iron golem that is not player-created and has no target to a villager standing at a
 * weaponsmith, toolsmith or armorer workstation, and heals it once it gets within 5 blocks. canUse
 * finds that villager and stores it in targetBlacksmith, which start, tick and stop all use. tick
 * walks the golem toward the villager and re-paths every 40 ticks. It gives up, and calls stop
 * itself, if navigation ends early or the golem barely moves. A failed search delays the next one
 * by 100 ticks and an abandoned walk by 600, both through nextAllowedCheck.
 */
package com.example.newwind.entity.ai.goal;

import com.example.newwind.attachment.ModAttachments;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RepairAtBlacksmithGoal extends Goal {
    private static final float HEAL_AMOUNT = 25.0F;
    private static final int MAX_POI_RADIUS = 64;
    /**
     * Squared distances: 25 means the golem must be within 5 blocks of the villager, and 9 means
     * the villager's block must be within 3 blocks of the workstation.
     */
    private static final double INTERACT_DIST_SQ = 25.0;
    private static final double WORKSTATION_DIST_SQ = 9.0;

    private final IronGolem golem;
    private Villager targetBlacksmith;
    private Vec3 lastPos = Vec3.ZERO;
    /**
     * stuckCheckTimer counts ticks toward each 20-tick movement sample, and stallTimer adds 20 for
     * every sample in which the golem barely moved.
     */
    private int stuckCheckTimer;
    private int stallTimer;
    private int pathUpdateTimer;
    /**
     * Gives navigation 10 ticks after each moveTo before an idle navigator counts as giving up.
     */
    private int ticksSincePathSet;
    /**
     * Game time before which canUse refuses at once, without searching for points of interest.
     */
    private long nextAllowedCheck = 0;

    public RepairAtBlacksmithGoal(IronGolem golem) {
        this.golem = golem;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (golem.isPlayerCreated()) return false;
        if (golem.getHealth() >= golem.getMaxHealth()) return false;
        if (golem.getTarget() != null) return false;
        Level level = golem.level();
        if (level.getGameTime() < nextAllowedCheck) return false;
        // The POI search runs at most once every 40 ticks. Adding the id puts it on the ticks when
        // the goal selector runs canUse.
        if ((golem.tickCount + golem.getId()) % 40 != 0) return false;

        if (level instanceof ServerLevel serverLevel) {
            // canUse sets the target as a side effect, so start's moveTo depends on canUse having
            // just returned true.
            targetBlacksmith = findBlacksmithAtWorkstation(serverLevel);
            if (targetBlacksmith == null) {
                // The 100-tick back-off comes on top of the 40-tick throttle.
                nextAllowedCheck = level.getGameTime() + 100;
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        // Reaching the villager and getting stuck are not checked here; tick handles both and
        // calls stop, and the null target then fails this check.
        return targetBlacksmith != null
                && targetBlacksmith.isAlive()
                && golem.getTarget() == null
                && golem.getHealth() < golem.getMaxHealth();
    }

    @Override
    public void start() {
        lastPos = golem.position();
        stuckCheckTimer = 0;
        stallTimer = 0;
        // start has already issued a path, so the first re-path comes 40 ticks later.
        pathUpdateTimer = 40;
        ticksSincePathSet = 0;
        golem.getNavigation().moveTo(targetBlacksmith, 0.8);
    }

    // The goal selector ticks a goal only every other game tick unless it asks for every one, and
    // this goal's timers count game ticks.
    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        if (targetBlacksmith == null || !targetBlacksmith.isAlive()) {
            stop();
            return;
        }

        golem.getLookControl().setLookAt(targetBlacksmith, 30.0F, 30.0F);
        // Repair happens at a distance of 5 blocks or less; stop then drops the target, so each
        // run heals only once.
        if (golem.distanceToSqr(targetBlacksmith) <= INTERACT_DIST_SQ) {
            performRepair();
            stop();
            return;
        }

        ticksSincePathSet++;
        // If navigation is done more than 10 ticks after a moveTo, no usable path reached the
        // villager.
        boolean gaveUp = ticksSincePathSet > 10 && golem.getNavigation().isDone();

        // Every second, check whether the golem has barely moved
        stuckCheckTimer++;
        if (stuckCheckTimer >= 20) {
            // 0.09 is 0.3 blocks squared over 20 ticks. stallTimer must exceed 60, so four stalled
            // samples in a row (20, 40, 60, 80) are needed, which is 80 ticks.
            if (golem.position().distanceToSqr(lastPos) < 0.09) {
                stallTimer += 20;
            } else {
                stallTimer = 0;
            }
            lastPos = golem.position();
            stuckCheckTimer = 0;
        }

        if (gaveUp || stallTimer > 60) {
            // Abandoning the walk blocks new searches for 600 ticks (30 seconds), so the golem
            // does not keep retrying an unreachable villager.
            nextAllowedCheck = golem.level().getGameTime() + 600;
            stop();
            return;
        }

        // Periodic re-pathing follows a villager who moves, and resetting ticksSincePathSet gives
        // each new path its own 10-tick grace.
        if (--pathUpdateTimer <= 0) {
            pathUpdateTimer = 40;
            golem.getNavigation().moveTo(targetBlacksmith, 0.8);
            ticksSincePathSet = 0;
        }
    }

    @Override
    public void stop() {
        if (targetBlacksmith != null) {
            targetBlacksmith.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        }
        targetBlacksmith = null;
        golem.getNavigation().stop();
    }

    private Villager findBlacksmithAtWorkstation(ServerLevel level) {
        // Occupancy.ANY counts claimed and unclaimed workstations alike. Only the single closest
        // one is checked, so a villager at a farther workstation is never found.
        Optional<BlockPos> poiPos = level.getPoiManager().findClosest(
                this::isBlacksmithPoi, golem.blockPosition(), MAX_POI_RADIUS, PoiManager.Occupancy.ANY
        );
        if (poiPos.isEmpty()) return null;

        BlockPos workPos = poiPos.get();
        // The box reaches 4 blocks around the workstation, and the filter narrows it. A block
        // offset of (2,0,2) gives 8 and is kept; (3,0,1) gives 10 and is dropped.
        List<Villager> nearby = level.getEntitiesOfClass(Villager.class, new AABB(workPos).inflate(4.0));
        if (nearby.isEmpty()) return null;

        return nearby.stream()
                .filter(v -> v.blockPosition().distSqr(workPos) <= WORKSTATION_DIST_SQ)
                .min(Comparator.comparingDouble(v -> v.distanceToSqr(golem)))
                .orElse(null);
    }

    private boolean isBlacksmithPoi(Holder<PoiType> holder) {
        return holder.is(PoiTypes.WEAPONSMITH) || holder.is(PoiTypes.TOOLSMITH) || holder.is(PoiTypes.ARMORER);
    }

    private void performRepair() {
        // Repair runs only on the server: it heals 25 health, sets the villager's RESTOCK_BLOCKED
        // flag, and plays an anvil sound with a pitch from 0.8 to 1.2.
        if (golem.level() instanceof ServerLevel serverLevel) {
            golem.heal(HEAL_AMOUNT);
            targetBlacksmith.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_INGOT));
            targetBlacksmith.setData(ModAttachments.RESTOCK_BLOCKED.get(), true);

            serverLevel.playSound(null, targetBlacksmith.getX(), targetBlacksmith.getY(), targetBlacksmith.getZ(),
                    SoundEvents.ANVIL_USE, SoundSource.NEUTRAL, 1.0F, 0.8F + golem.level().getRandom().nextFloat() * 0.4F);
            serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, targetBlacksmith.getX(), targetBlacksmith.getY() + 1.0, targetBlacksmith.getZ(),
                    10, 0.4D, 0.5D, 0.4D, 0.05D);
        }
    }
}
