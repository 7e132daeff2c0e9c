/*
 * Villager brain behavior in which a working cleric standing near its job site waits up to 600
 * ticks for an injured villager and fully heals the nearest one. Start sets CLERIC_HEALING_READY,
 * which keeps the infestation-clearing behavior from starting, and stop clears it. Each tick picks
 * a patient once, looks at it, and heals when it is within 4 blocks; healing sets RESTOCK_BLOCKED
 * and zeroes the timer so canStillUse ends the run. nextAllowedScan then spaces out the next
 * start.
 */
package com.example.newwind.entity.ai.behavior;

import com.example.newwind.attachment.ModAttachments;
import com.google.common.collect.ImmutableMap;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.schedule.Activity;

public class ClericHealVillagerBehavior extends Behavior<Villager> {
    private static final double SCAN_RADIUS = 8.0;
    /**
     * Distances are kept squared to match distanceToSqr: 4 blocks becomes 16 and 3 blocks becomes
     * 9.
     */
    private static final double ARRIVE_DIST_SQ = 4.0 * 4.0;
    private static final double STATION_DIST_SQ = 3.0 * 3.0;
    private static final int PATIENT_TIMEOUT = 600; // 30 seconds
    private Villager patient;
    /**
     * Counts down once per tick from 600; canStillUse fails at zero, and a heal sets it to zero
     * directly.
     */
    private int patientTimeout;
    private long nextAllowedScan = 0;

    public ClericHealVillagerBehavior() {
        super(ImmutableMap.of());
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Villager owner) {
        long gameTime = level.getGameTime();
        if (gameTime < nextAllowedScan) return false;
        if (owner.getVillagerData().getProfession() != VillagerProfession.CLERIC) return false;
        if (!owner.getBrain().isActive(Activity.WORK)) return false;

        var jobSite = owner.getBrain().getMemory(MemoryModuleType.JOB_SITE);
        if (jobSite.isEmpty() || !jobSite.get().dimension().equals(level.dimension())) {
            return false;
        }
        // Block positions are compared squared: an offset of (2, 0, 2) gives 8 and starts, while
        // (3, 0, 1) gives 10 and retries after 40 ticks.
        if (owner.blockPosition().distSqr(jobSite.get().pos()) > STATION_DIST_SQ) {
            nextAllowedScan = gameTime + 40;
            return false;
        }
        return true;
    }

    @Override
    protected void start(ServerLevel level, Villager owner, long gameTime) {
        owner.setData(ModAttachments.CLERIC_HEALING_READY, true);
        patientTimeout = PATIENT_TIMEOUT;
        patient = null;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Villager owner, long gameTime) {
        return patientTimeout > 0 && owner.getBrain().isActive(Activity.WORK);
    }

    // Runs until canStillUse ends it; the default 60-tick limit would cut its longer timers short.
    @Override
    protected boolean timedOut(long gameTime) { return false; }

    @Override
    protected void tick(ServerLevel level, Villager owner, long gameTime) {
        // Ensure Cleric progression
        if (owner.getVillagerXp() == 0) {
            owner.setVillagerXp(1);
        }
        // Prevent release from POI
        owner.getBrain().setMemory(MemoryModuleType.LAST_WORKED_AT_POI, gameTime);

        // Decremented before the search, so the 600-tick budget covers the search and the wait
        // together.
        patientTimeout--;

        if (patient == null) {
            // Candidates are other villagers within 8 blocks of the cleric's box that are below
            // maximum health and not in the PANIC activity; a new search runs only while no
            // patient is held.
            List<Villager> patients = level.getEntitiesOfClass(Villager.class,
                    owner.getBoundingBox().inflate(SCAN_RADIUS),
                    v -> v != owner && v.getHealth() < v.getMaxHealth() && !v.getBrain().isActive(Activity.PANIC));
            if (!patients.isEmpty()) {
                patients.sort(Comparator.comparingDouble(v -> v.distanceToSqr(owner)));
                this.patient = patients.get(0);
            }
        }

        // Only a look target is set, no walk target, so healing happens once the patient is within
        // 4 blocks; a patient that dies stays held and falls through to the branch below.
        if (patient != null && patient.isAlive()) {
            owner.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new EntityTracker(patient, false));

            if (owner.distanceToSqr(patient) <= ARRIVE_DIST_SQ) {
                // Heals by the full maximum health, which brings the patient back to maximum
                // health whatever it was missing.
                patient.heal(patient.getMaxHealth());
                level.playSound(null, patient.getX(), patient.getY(), patient.getZ(), SoundEvents.ZOMBIE_VILLAGER_CURE, SoundSource.NEUTRAL, 1.0f, 1.0f);
                level.sendParticles(ParticleTypes.HAPPY_VILLAGER, patient.getX(), patient.getY() + 1.0, patient.getZ(), 16, 0.5, 0.5, 0.5, 0.05);
                owner.setData(ModAttachments.RESTOCK_BLOCKED, true);
                nextAllowedScan = gameTime + 1200;
                // Zeroing the timer makes canStillUse return false, so the run ends on the next
                // check.
                patientTimeout = 0;
            }
        } else if (patientTimeout <= 0) {
            // With no living patient once time has run out, the cleric stops looking at anything
            // before stop runs.
            owner.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
        }
    }

    @Override
    protected void stop(ServerLevel level, Villager owner, long gameTime) {
        // Releases the flag that kept the clearing behavior from starting during this run.
        owner.setData(ModAttachments.CLERIC_HEALING_READY, false);
        owner.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
        // If no patient was found or the timer ran out, the next scan waits 600 ticks; a heal keeps its 1200.
        if (patient == null || patientTimeout <= 0) {
            nextAllowedScan = Math.max(nextAllowedScan, gameTime + 600);
        }
        this.patient = null;
    }
}
