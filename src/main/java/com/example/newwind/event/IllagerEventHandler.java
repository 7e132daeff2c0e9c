/*
 * Gives raid mobs extra AI goals and maintains the state those goals use. On joining a server
 * level, pillagers, vindicators, evokers, ravagers, witches and illusioners receive whichever of
 * their custom goals are missing, at fixed priorities. From the fourth raid wave on, the first
 * raider of a wave joining can bring one illusioner into the raid. Every server tick, cooldowns
 * held in entity data attachments count down and two goals' tick hooks run. A pillager damaged by
 * a distant mob gets its retreat flag and attacker id set.
 */
package com.example.newwind.event;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.entity.ai.goal.EvokerProximityDefenseGoal;
import com.example.newwind.entity.ai.goal.IllagerOutOfCombatHealGoal;
import com.example.newwind.entity.ai.goal.PillagerTacticalRetreatGoal;
import com.example.newwind.entity.ai.goal.PillagerWeaponSwapGoal;
import com.example.newwind.entity.ai.goal.RaidCaptainHornGoal;
import com.example.newwind.entity.ai.goal.RavagerEnrageGoal;
import com.example.newwind.entity.ai.goal.VindicatorGapCloserGoal;
import com.example.newwind.entity.ai.goal.VindicatorPotionBuffGoal;
import com.example.newwind.entity.ai.goal.WitchFallMitigationGoal;
import com.example.newwind.entity.ai.goal.WitchVexSummonGoal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "newwind")
public class IllagerEventHandler {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Entities also join client levels, but goals only run on the server, so client copies are
        // skipped.
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof LivingEntity living)) return;

        // Each add is guarded by lacks because the join event fires again when an entity is
        // reloaded. A lower priority number runs first, so retreat at 1 outranks the horn at 2,
        // the weapon swap at 3 and melee at 4.
        if (living instanceof Pillager pillager) {
            if (lacks(pillager.goalSelector.getAvailableGoals(), PillagerTacticalRetreatGoal.class))
                pillager.goalSelector.addGoal(1, new PillagerTacticalRetreatGoal(pillager));
            if (lacks(pillager.goalSelector.getAvailableGoals(), RaidCaptainHornGoal.class))
                pillager.goalSelector.addGoal(2, new RaidCaptainHornGoal(pillager));
            if (lacks(pillager.goalSelector.getAvailableGoals(), PillagerWeaponSwapGoal.class))
                pillager.goalSelector.addGoal(3, new PillagerWeaponSwapGoal(pillager));
            // Adds a plain melee attack with speed modifier 1.2. The false flag means it does not
            // keep following a target it cannot see.
            if (lacks(pillager.goalSelector.getAvailableGoals(), MeleeAttackGoal.class))
                pillager.goalSelector.addGoal(4, new MeleeAttackGoal(pillager, 1.2, false));
            if (lacks(pillager.goalSelector.getAvailableGoals(), IllagerOutOfCombatHealGoal.class))
                pillager.goalSelector.addGoal(7, new IllagerOutOfCombatHealGoal(pillager));
        }

        if (living instanceof Vindicator vindicator) {
            if (lacks(vindicator.goalSelector.getAvailableGoals(), VindicatorPotionBuffGoal.class))
                vindicator.goalSelector.addGoal(1, new VindicatorPotionBuffGoal(vindicator));
            if (lacks(vindicator.goalSelector.getAvailableGoals(), RaidCaptainHornGoal.class))
                vindicator.goalSelector.addGoal(2, new RaidCaptainHornGoal(vindicator));
            if (lacks(vindicator.goalSelector.getAvailableGoals(), VindicatorGapCloserGoal.class))
                vindicator.goalSelector.addGoal(3, new VindicatorGapCloserGoal(vindicator));
            if (lacks(vindicator.goalSelector.getAvailableGoals(), IllagerOutOfCombatHealGoal.class))
                vindicator.goalSelector.addGoal(7, new IllagerOutOfCombatHealGoal(vindicator));
        }

        if (living instanceof Evoker evoker) {
            if (lacks(evoker.goalSelector.getAvailableGoals(), EvokerProximityDefenseGoal.class))
                evoker.goalSelector.addGoal(1, new EvokerProximityDefenseGoal(evoker));
            if (lacks(evoker.goalSelector.getAvailableGoals(), RaidCaptainHornGoal.class))
                evoker.goalSelector.addGoal(2, new RaidCaptainHornGoal(evoker));
            if (lacks(evoker.goalSelector.getAvailableGoals(), IllagerOutOfCombatHealGoal.class))
                evoker.goalSelector.addGoal(7, new IllagerOutOfCombatHealGoal(evoker));
        }

        if (living instanceof Ravager ravager) {
            if (lacks(ravager.goalSelector.getAvailableGoals(), RavagerEnrageGoal.class))
                ravager.goalSelector.addGoal(1, new RavagerEnrageGoal(ravager));
        }

        if (living instanceof Witch witch) {
            if (lacks(witch.goalSelector.getAvailableGoals(), WitchFallMitigationGoal.class))
                witch.goalSelector.addGoal(0, new WitchFallMitigationGoal(witch));
            if (lacks(witch.goalSelector.getAvailableGoals(), WitchVexSummonGoal.class))
                witch.goalSelector.addGoal(4, new WitchVexSummonGoal(witch));
        }

        if (living instanceof Illusioner illusioner) {
            if (lacks(illusioner.goalSelector.getAvailableGoals(), RaidCaptainHornGoal.class))
                illusioner.goalSelector.addGoal(2, new RaidCaptainHornGoal(illusioner));
            if (lacks(illusioner.goalSelector.getAvailableGoals(), IllagerOutOfCombatHealGoal.class))
                illusioner.goalSelector.addGoal(7, new IllagerOutOfCombatHealGoal(illusioner));
        }

        // 袭击第 4 波起，每个袭击每波最多召唤一名幻术师
        if (living instanceof Raider raider && !(living instanceof Illusioner)) {
            if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
            Raid raid = raider.getCurrentRaid();
            // A raider with no raid returns here, as does any raider before four groups of its
            // raid have spawned.
            if (raid == null || raid.getGroupsSpawned() < 4) return;
            // The key packs the low 28 bits of the raid centre's X and Z around the low 4 bits of
            // the wave count, so each raid wave maps to one key. For example, centre X 100, Z -50
            // on wave 5 gives (100 << 36) | (5 << 28) | 268435406. Only the low bits are kept, so
            // wave 17 yields the same bits as wave 1.
            long key = raidKey(raid.getCenter().getX(), raid.getGroupsSpawned(), raid.getCenter().getZ());
            // add returns false if the key is already present, so only the first raider joining in
            // a given wave goes further. The key is recorded before the checks below, so later
            // raiders of that wave stop here even when no illusioner was made.
            if (!ILLUSIONER_RAID_KEYS.add(key)) return;

            // Searches a box reaching 300 blocks in each direction from the raid centre for an
            // illusioner in an active raid with the same centre. If one is found, no second
            // illusioner is added.
            boolean hasIllusioner = serverLevel.getEntitiesOfClass(Illusioner.class,
                    new AABB(raid.getCenter()).inflate(300.0))
                    .stream().anyMatch(i -> i.hasActiveRaid() && i.getCurrentRaid() != null
                            && i.getCurrentRaid().getCenter().equals(raid.getCenter()));
            if (hasIllusioner) return;

            Illusioner illusioner = EntityType.ILLUSIONER.create(serverLevel);
            if (illusioner == null) return;
            // Joining the raid counts it in this wave, places it by the raider, runs its spawn setup
            // (which gives it its bow) and adds it to the level.
            raid.joinRaid(raid.getGroupsSpawned(), illusioner, raider.blockPosition(), false);
        }
    }

    /**
     * Runs after every entity tick on the server. Each attachment counter drops by one per tick
     * and stays at zero once it gets there; a horn cooldown of 3, for example, reaches 0 after
     * three ticks.
     */
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity living)) return;
        if (living.level().isClientSide()) return;

        if (living instanceof Pillager pillager) {
            int cooldown = pillager.getData(ModAttachments.ILLAGER_COOLDOWNS);
            if (cooldown > 0) pillager.setData(ModAttachments.ILLAGER_COOLDOWNS, cooldown - 1);
        }

        if (living instanceof Vindicator vindicator) {
            int buffTicks = vindicator.getData(ModAttachments.VINDICATOR_BUFF_TICKS);
            if (buffTicks > 0) vindicator.setData(ModAttachments.VINDICATOR_BUFF_TICKS, buffTicks - 1);
            // The gap closer keeps its cooldown in the goal itself.
            for (WrappedGoal w : vindicator.goalSelector.getAvailableGoals())
                if (w.getGoal() instanceof VindicatorGapCloserGoal gapCloser) gapCloser.tickCooldown();
        }

        if (living instanceof Evoker evoker) {
            int teleportCooldown = evoker.getData(ModAttachments.EVOKER_TELEPORT_COOLDOWN);
            if (teleportCooldown > 0) evoker.setData(ModAttachments.EVOKER_TELEPORT_COOLDOWN, teleportCooldown - 1);
            // The enchant buff runs outside the goal mechanism, every tick.
            for (WrappedGoal w : evoker.goalSelector.getAvailableGoals())
                if (w.getGoal() instanceof EvokerProximityDefenseGoal defense) defense.tickEnchantBuff();
        }

        // AbstractIllager covers pillagers, vindicators, evokers and illusioners, so this horn
        // countdown runs in addition to the type-specific counters above. Witches and ravagers are
        // not included.
        if (living instanceof AbstractIllager illager) {
            int hornCooldown = illager.getData(ModAttachments.RAID_CAPTAIN_HORN_COOLDOWN);
            if (hornCooldown > 0) illager.setData(ModAttachments.RAID_CAPTAIN_HORN_COOLDOWN, hornCooldown - 1);
        }
    }

    /**
     * After a pillager takes damage on the server, an attacker more than 8 blocks away sets the
     * retreat flag and stores that attacker's UUID as a string in attachments. Nearer attackers
     * leave both values as they were.
     */
    @SubscribeEvent
    public static void onLivingDamagePost(LivingDamageEvent.Post event) {
        if (!(event.getEntity() instanceof Pillager pillager)) return;

        if (pillager.level().isClientSide()) return;
        // This is the mob that last hurt the pillager, not necessarily the source of the damage
        // just taken.
        LivingEntity attacker = pillager.getLastHurtByMob();
        if (attacker == null) return;
        // The test compares squared distance with 8 squared. An attacker 9 blocks away gives 81,
        // which triggers the retreat; one exactly 8 blocks away gives 64, which does not.
        if (pillager.distanceToSqr(attacker) <= 64.0) return;

        pillager.setData(ModAttachments.PILLAGER_RETREAT_ACTIVE, true);
        pillager.setData(ModAttachments.PILLAGER_RETREAT_ATTACKER, attacker.getUUID().toString());
    }

    /**
     * Returns true when no goal in the set is an instance of the class. Because of this, a
     * subclass already in the selector counts as present.
     */
    private static boolean lacks(Set<WrappedGoal> goals, Class<?> goalClass) {
        return goals.stream().noneMatch(w -> goalClass.isInstance(w.getGoal()));
    }

    // 将袭击中心的 X、Z 坐标与波次打包为一个 long 键
    private static long raidKey(int cx, int groups, int cz) {
        return ((long)(cx & 0xFFFFFFF) << 36) | ((long)(groups & 0xF) << 28) | (cz & 0xFFFFFFFL);
    }

    /**
     * Holds up to 512 raid-wave keys. The map is in access order (the true flag) and drops its
     * least recently used entry when a 513th arrives, so a long-forgotten wave key could be added
     * again. The synchronized wrapper covers the reordering that add performs as well as the
     * insert.
     */
    private static final Set<Long> ILLUSIONER_RAID_KEYS =
            Collections.synchronizedSet(Collections.newSetFromMap(
                    new LinkedHashMap<Long, Boolean>(512, 0.75f, true) {
                        @Override
                        protected boolean removeEldestEntry(Map.Entry<Long, Boolean> eldest) {
                            return size() > 512;
                        }
                    }));
}
