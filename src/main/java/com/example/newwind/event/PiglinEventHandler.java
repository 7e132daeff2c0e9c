/*
 * Gives piglins a crossbow and a melee weapon and switches between them by distance to their
 * target. At spawn the main-hand item moves into the SECONDARY_WEAPON attachment and a crossbow
 * takes its place; a piglin that already had a crossbow gets a golden sword as its secondary
 * instead. Each server tick, a piglin with a target counts PIGLIN_SWAP_COOLDOWN down, and at zero
 * it trades main hand and secondary when the distance crosses a threshold, then restarts the
 * cooldown. On death the stored secondary may join the drops with random wear.
 */
package com.example.newwind.event;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.registry.ModEffects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "newwind")
public class PiglinEventHandler {

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        if (event.getEntity() instanceof Piglin piglin) {
            ItemStack mainHand = piglin.getMainHandItem();
            if (!(mainHand.getItem() instanceof CrossbowItem)) {
                // The copy keeps the stored weapon apart from the hand stack that is replaced
                // next. An empty hand stores an empty stack, which the tick handler later fills
                // with a default.
                piglin.setData(ModAttachments.SECONDARY_WEAPON, mainHand.copy());
                piglin.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CROSSBOW));
            } else {
                // Default secondary weapon if they spawned with crossbow
                piglin.setData(ModAttachments.SECONDARY_WEAPON, new ItemStack(Items.GOLDEN_SWORD));
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Pre event) {
        // Loadout state lives in server-side attachments, so the client never runs the swap logic.
        if (event.getEntity().level().isClientSide()) return;

        if (event.getEntity() instanceof Piglin piglin) {
            LivingEntity target = piglin.getTarget();
            if (target != null) {
                // Skip weapon swapping while the target has the peace effect and peace hasn't been broken
                if (target.hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE) && !piglin.getTags().contains("newwind_peace_broken")) {
                    return;
                }

                // The cooldown only counts down on ticks when there is a target that is not
                // shielded by peace. After a swap, the next check comes 41 such ticks later: 40
                // ticks to count down, then one tick to check.
                int swapCooldown = piglin.getData(ModAttachments.PIGLIN_SWAP_COOLDOWN);
                if (swapCooldown > 0) {
                    piglin.setData(ModAttachments.PIGLIN_SWAP_COOLDOWN, swapCooldown - 1);
                } else {
                    // The two ranges form a gap. A piglin switches to the crossbow beyond 5 blocks
                    // and to melee at 4 or closer. At 4.5 blocks it keeps whatever it holds, so it
                    // does not flip every time the cooldown ends.
                    double distance = piglin.distanceTo(target);
                    double swapToRangedRange = 5.0;
                    double swapToMeleeRange = 4.0;

                    ItemStack mainHand = piglin.getMainHandItem();
                    boolean holdingCrossbow = mainHand.getItem() instanceof CrossbowItem;

                    ItemStack secondaryWeapon = piglin.getData(ModAttachments.SECONDARY_WEAPON);
                    // An empty secondary, such as one from a spawn with an empty hand, is filled
                    // with whichever of sword or crossbow is not in hand.
                    if (secondaryWeapon.isEmpty()) {
                        secondaryWeapon = new ItemStack(holdingCrossbow ? Items.GOLDEN_SWORD : Items.CROSSBOW);
                        piglin.setData(ModAttachments.SECONDARY_WEAPON, secondaryWeapon);
                    }

                    boolean shouldSwap = (distance > swapToRangedRange && !holdingCrossbow) ||
                            (distance <= swapToMeleeRange && holdingCrossbow);

                    if (shouldSwap) {
                        // Swap Main Hand with Secondary
                        piglin.setItemInHand(InteractionHand.MAIN_HAND, secondaryWeapon.copy());
                        // And Secondary becomes what was in Main Hand
                        piglin.setData(ModAttachments.SECONDARY_WEAPON, mainHand.copy());
                        piglin.setData(ModAttachments.PIGLIN_SWAP_COOLDOWN, 40); // 2 seconds
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Piglin piglin) {
            ItemStack secondaryWeapon = piglin.getData(ModAttachments.SECONDARY_WEAPON);
            if (!secondaryWeapon.isEmpty()) {
                // 8.5% chance
                float dropChance = 0.085f;

                // nextFloat is in [0, 1), so the drop happens on roughly 8.5% of deaths.
                if (piglin.getRandom().nextFloat() <= dropChance) {
                    int maxDamage = secondaryWeapon.getMaxDamage();
                    if (maxDamage > 0) {
                        // nextInt(maxDamage - 1) yields 0 to maxDamage-2, so damage is 1 to
                        // maxDamage-1 and at least one point of durability remains. For example, a
                        // golden sword with 32 durability drops with 1 to 31 damage.
                        int damage = 1 + piglin.getRandom().nextInt(maxDamage - 1);
                        secondaryWeapon.setDamageValue(damage);
                    }

                    // The stored attachment stack itself is dropped at the piglin's position, with
                    // the damage just set on it.
                    ItemEntity itemEntity = new ItemEntity(piglin.level(), piglin.getX(), piglin.getY(), piglin.getZ(), secondaryWeapon);
                    itemEntity.setDefaultPickUpDelay();
                    event.getDrops().add(itemEntity);
                }
            }
        }
    }
}
