/*
 * Makes mobs ignore any entity carrying the Scent of Eternal Peace effect, through several layers
 * that run together. The holder's visibility to mobs is zeroed, target changes onto it are
 * cancelled, a top-priority goal added on join drops it as a target, and a post-tick pass clears
 * goal targets and brain attack memories. The tag newwind_peace_broken goes on any entity damaged
 * by an effect holder and exempts that mob from every layer. Entity types in the bosses tag are
 * always exempt. Nothing here removes the tag, so a struck mob stays free to fight back.
 */
package com.example.newwind.event;

import com.example.newwind.registry.ModEffects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "newwind")
public class PeaceEffectEventHandler {

    // When an entity under the peace effect attacks another, mark the victim as "peace broken".
    @SubscribeEvent
    public static void onEntityDamage(LivingDamageEvent.Post event) {
        // The attacker is the entity the damage source credits; the victim is tagged whether or
        // not it is a mob.
        if (event.getSource().getEntity() instanceof LivingEntity attacker) {
            if (attacker.hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE)) {
                event.getEntity().addTag("newwind_peace_broken");
            }
        }
    }

    @SubscribeEvent
    public static void onVisibility(net.neoforged.neoforge.event.entity.living.LivingEvent.LivingVisibilityEvent event) {
        if (event.getEntity().hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE)) {
            if (event.getLookingEntity() instanceof Mob mob) {
                if (!mob.getTags().contains("newwind_peace_broken") && !mob.getType().is(net.neoforged.neoforge.common.Tags.EntityTypes.BOSSES)) {
                    // Multiplying the visibility factor by zero hides the holder from this mob
                    // whatever other modifiers apply.
                    event.modifyVisibility(0.0);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onTargetChange(LivingChangeTargetEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            if (!mob.getTags().contains("newwind_peace_broken") && !mob.getType().is(net.neoforged.neoforge.common.Tags.EntityTypes.BOSSES)) {
                LivingEntity newTarget = event.getNewAboutToBeSetTarget();
                // Only switches onto a holder are cancelled; clearing the target to null passes
                // through.
                if (newTarget != null && newTarget.hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE)) {
                    event.setCanceled(true);
                }
            }
        }
    }

    // Peace Goal
    @SubscribeEvent
    public static void onEntityJoin(net.neoforged.neoforge.event.entity.EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        if (event.getEntity() instanceof Mob mob) {
            if (mob.getType().is(net.neoforged.neoforge.common.Tags.EntityTypes.BOSSES)) return;
            // Priority 0 with the MOVE, LOOK and TARGET flags lets this goal take precedence over
            // goals that share those flags.
            mob.goalSelector.addGoal(0, new net.minecraft.world.entity.ai.goal.Goal() {
                {
                    this.setFlags(java.util.EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.TARGET));
                }

                @Override
                public boolean canUse() {
                    if (mob.getTags().contains("newwind_peace_broken")) return false;
                    LivingEntity target = mob.getTarget();
                    return target != null && target.hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE);
                }

                @Override
                public void start() {
                    // Clears the target, aggression, item use such as a drawn bow, and pathing, so
                    // the mob stops its attack part-way.
                    mob.setTarget(null);
                    mob.setAggressive(false);

                    if (mob.isUsingItem()) {
                        mob.stopUsingItem();
                    }

                    if (!mob.getNavigation().isDone()) {
                        mob.getNavigation().stop();
                    }

                    if (mob instanceof net.minecraft.world.entity.monster.Creeper creeper) {
                        // A swell direction of -1 makes the creeper's fuse count back down instead
                        // of toward exploding.
                        creeper.setSwellDir(-1);
                    }

                    // Immediately clears Endermen's hostility
                    if (mob instanceof net.minecraft.world.entity.monster.EnderMan enderman) {
                        enderman.setPersistentAngerTarget(null);
                        enderman.setRemainingPersistentAngerTime(0);
                    }
                }

                @Override
                public void tick() {
                    this.start(); // Continuously forcing the peace state
                }

                @Override
                public boolean canContinueToUse() {
                    // start() nulls the target, so this is false at the next check unless the
                    // holder has been set as target again. The goal therefore ends quickly and
                    // restarts whenever targeting recurs.
                    return this.canUse();
                }
            });
        }
    }

    // Clears targets of brain-driven and other mobs each tick
    @SubscribeEvent
    public static void onEntityTickPost(net.neoforged.neoforge.event.tick.EntityTickEvent.Post event) {
        // Runs on the server only; tagged mobs keep their targets.
        if (!(event.getEntity() instanceof Mob mob) || mob.level().isClientSide()) return;
        if (mob.getTags().contains("newwind_peace_broken")) return;
        LivingEntity target = mob.getTarget();

        // If the mob has no goal target, fall back to its brain's attack target memory
        if (target == null && mob.getBrain().hasMemoryValue(net.minecraft.world.entity.ai.memory.MemoryModuleType.ATTACK_TARGET)) {
            // Brain-driven mobs such as piglins hold their target in this memory, so without this
            // read they would be missed.
            target = mob.getBrain().getMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.ATTACK_TARGET).orElse(null);
        }

        if (target != null && target.hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE)) {
            if (mob.getType().is(net.neoforged.neoforge.common.Tags.EntityTypes.BOSSES)) return;

            // Special handling for Piglins (Make them admire their gold!)
            if (mob instanceof net.minecraft.world.entity.monster.piglin.Piglin piglin) {
                // Admiring an item for 20 ticks occupies the piglin's brain. ANGRY_AT is erased
                // along with ATTACK_TARGET, since anger and attack target are separate memories.
                piglin.getBrain().setMemoryWithExpiry(net.minecraft.world.entity.ai.memory.MemoryModuleType.ADMIRING_ITEM, true, 20L);
                piglin.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.ATTACK_TARGET);
                piglin.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.ANGRY_AT);
                piglin.setTarget(null);
                piglin.setAggressive(false);
                // Also stops a crossbow charge already under way.
                piglin.setChargingCrossbow(false);
            }
            // Special handling for Piglin Brutes
            else if (mob instanceof net.minecraft.world.entity.monster.piglin.PiglinBrute brute) {
                brute.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.ATTACK_TARGET);
                brute.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.ANGRY_AT);
                brute.setTarget(null);
                brute.setAggressive(false);
            }
            // All other mobs
            else {
                // Both the brain memory and the goal target are cleared, covering either kind of
                // mob.
                mob.getBrain().eraseMemory(net.minecraft.world.entity.ai.memory.MemoryModuleType.ATTACK_TARGET);
                mob.setTarget(null);
                mob.setAggressive(false);

                if (mob.isUsingItem()) {
                    mob.stopUsingItem();
                }
            }
        }
    }
}
