/*
 * Reworks skeletons. All of them hunt villagers with a 32-block follow range and ignore damage
 * from one another, and villagers gain a goal to flee them. Like the piglin handler, a skeleton
 * keeps a bow and a melee weapon in the SECONDARY_WEAPON attachment and swaps them by distance to
 * its target under SKELETON_SWAP_COOLDOWN. Wither skeletons use wider ranges. The tag
 * "newwind_clear_gear" opts a skeleton out of the spawn loadout and the swapping, but not out of
 * dropping the target.
 */
package com.example.newwind.event;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.registry.ModEffects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "newwind")
public class SkeletonEventHandler {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Goals and attributes are changed only on server entities, where the AI runs.
        if (event.getLevel().isClientSide()) return;

        if (event.getEntity() instanceof AbstractSkeleton skeleton) {
            // Attack Villagers (targetSelector 3)
            skeleton.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(skeleton, Villager.class, true));

            // Increase follow range to find targets
            AttributeInstance followRange = skeleton.getAttribute(Attributes.FOLLOW_RANGE);
            if (followRange != null) {
                // This overwrites the base value outright, whatever it was before.
                followRange.setBaseValue(32.0);
            }
        }

        if (event.getEntity() instanceof Villager villager) {
            // Check if AvoidEntityGoal already exists
            boolean alreadyAvoids = villager.goalSelector.getAvailableGoals().stream()
                    .anyMatch(wrappedGoal -> wrappedGoal.getGoal() instanceof AvoidEntityGoal);

            if (!alreadyAvoids) {
                // Avoid Skeletons (priority 1)
                villager.goalSelector.addGoal(1, new AvoidEntityGoal<>(villager, AbstractSkeleton.class, 16.0f, 0.8, 0.85));
            }
        }
    }

    @SubscribeEvent
    public static void onSkeletonFriendlyFire(LivingIncomingDamageEvent event) {
        // The causing entity is used, so arrows shot by a skeleton are blocked as well as melee
        // hits.
        if (event.getEntity() instanceof AbstractSkeleton && event.getSource().getEntity() instanceof AbstractSkeleton) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        if (event.getEntity() instanceof AbstractSkeleton skeleton) {
            if (skeleton.getTags().contains("newwind_clear_gear")) return;
            ItemStack mainHand = skeleton.getMainHandItem();
            if (!(mainHand.getItem() instanceof BowItem)) {
                skeleton.setData(ModAttachments.SECONDARY_WEAPON, mainHand.copy());
                skeleton.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
            } else {
                // Default secondary weapon if they spawned with bow
                skeleton.setData(ModAttachments.SECONDARY_WEAPON, new ItemStack(Items.STONE_SWORD));
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Pre event) {
        if (event.getEntity().level().isClientSide()) return;

        if (event.getEntity() instanceof AbstractSkeleton skeleton) {
            // The target is cleared before the gear tag check, so every skeleton drops another
            // skeleton as its target. Clearing the last attacker stops it from re-targeting the
            // skeleton that hit it.
            if (skeleton.getTarget() instanceof AbstractSkeleton) {
                skeleton.setTarget(null);
                skeleton.setLastHurtByMob(null);
            }

            if (skeleton.getTags().contains("newwind_clear_gear")) return;

            LivingEntity target = skeleton.getTarget();
            if (target != null) {
                // Skip weapon swapping while the target has the peace effect and peace hasn't been broken
                if (target.hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE) && !skeleton.getTags().contains("newwind_peace_broken")) {
                    return;
                }

                // As with piglins, the cooldown only decreases on ticks with a target that is not
                // shielded by peace.
                int swapCooldown = skeleton.getData(ModAttachments.SKELETON_SWAP_COOLDOWN);
                if (swapCooldown > 0) {
                    skeleton.setData(ModAttachments.SKELETON_SWAP_COOLDOWN, swapCooldown - 1);
                } else {
                    double distance = skeleton.distanceTo(target);
                    boolean isWither = skeleton instanceof WitherSkeleton;
                    // Regular skeletons switch to the bow beyond 4 blocks and to melee at 3 or
                    // closer. Wither skeletons use 12 and 9. The gap between each pair keeps the
                    // weapon steady in between.
                    double swapToBowRange = isWither ? 12.0 : 4.0;
                    double swapToMeleeRange = isWither ? 9.0 : 3.0;

                    ItemStack mainHand = skeleton.getMainHandItem();
                    boolean holdingBow = mainHand.getItem() instanceof BowItem;

                    ItemStack secondaryWeapon = skeleton.getData(ModAttachments.SECONDARY_WEAPON);
                    if (secondaryWeapon.isEmpty()) {
                        // An empty secondary is filled with whichever of stone sword or bow is not
                        // in hand.
                        secondaryWeapon = new ItemStack(holdingBow ? Items.STONE_SWORD : Items.BOW);
                        skeleton.setData(ModAttachments.SECONDARY_WEAPON, secondaryWeapon);
                    }

                    boolean shouldSwap = (distance > swapToBowRange && !holdingBow) ||
                            (distance <= swapToMeleeRange && holdingBow);

                    if (shouldSwap) {
                        // Swap Main Hand with Secondary
                        skeleton.setItemInHand(InteractionHand.MAIN_HAND, secondaryWeapon.copy());
                        // And Secondary becomes what was in Main Hand
                        skeleton.setData(ModAttachments.SECONDARY_WEAPON, mainHand.copy());
                        skeleton.setData(ModAttachments.SKELETON_SWAP_COOLDOWN, 40); // 2 seconds
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof AbstractSkeleton skeleton) {
            ItemStack secondaryWeapon = skeleton.getData(ModAttachments.SECONDARY_WEAPON);
            if (!secondaryWeapon.isEmpty()) {
                // 8.5% chance
                float dropChance = 0.085f;

                if (skeleton.getRandom().nextFloat() <= dropChance) {
                    int maxDamage = secondaryWeapon.getMaxDamage();
                    if (maxDamage > 0) {
                        // Damage is 1 to maxDamage-1, so the dropped weapon always keeps at least
                        // one point of durability. For example, a stone sword with 131 durability
                        // drops with 1 to 130 damage.
                        int damage = 1 + skeleton.getRandom().nextInt(maxDamage - 1);
                        secondaryWeapon.setDamageValue(damage);
                    }

                    ItemEntity itemEntity = new ItemEntity(skeleton.level(), skeleton.getX(), skeleton.getY(), skeleton.getZ(), secondaryWeapon);
                    itemEntity.setDefaultPickUpDelay();
                    event.getDrops().add(itemEntity);
                }
            }
        }
    }
}
