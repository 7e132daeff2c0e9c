/*
 * Replaces vanilla natural regeneration with a tick-driven scheme on the server. Every server
 * level that loads has naturalRegeneration turned off. After that, onPlayerTick heals players
 * below max health in steps whose delay depends on health and food. Normal and Hard apply an
 * 80-tick cooldown after each damage, while Peaceful and Easy use a fixed-interval fallback. Food
 * level also scales incoming damage and movement speed. Unrelated hooks cancel knockback from hits
 * without a direct entity and give Hard-difficulty pillagers silver arrows.
 */
package com.example.newwind.event;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.registry.ModItems;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingGetProjectileEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "newwind")
public class RegenEventHandler {
    public static final ResourceLocation HUNGER_SLOWNESS_ID = ResourceLocation.fromNamespaceAndPath("newwind", "hunger_slowness");
    /**
     * ADD_MULTIPLIED_TOTAL with -0.1 multiplies the final speed by 0.9. Being transient, the
     * modifier is not saved with the player and is re-added by the tick check.
     */
    private static final AttributeModifier HUNGER_SLOWNESS = new AttributeModifier(HUNGER_SLOWNESS_ID, -0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel level) {
            // The rule is forced off on every load, overriding any value saved in the world.
            level.getGameRules().getRule(GameRules.RULE_NATURAL_REGENERATION).set(false, level.getServer());
        }
    }

    @SubscribeEvent
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            int foodLevel = player.getFoodData().getFoodLevel();
            // Food of 18 to 20 scales damage by 0.96, so 10 becomes 9.6. Food of 0 to 5 adds 1, so
            // 10 becomes 11. Food of 6 to 17 leaves damage unchanged.
            if (foodLevel > 17) {
                // Well Fed: 4% damage reduction
                event.setNewDamage(event.getNewDamage() * 0.96f);
            } else if (foodLevel < 6) {
                // Starving: 1 damage increase (0.5 hearts)
                event.setNewDamage(event.getNewDamage() + 1.0f);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDamagePost(LivingDamageEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Difficulty difficulty = player.level().getDifficulty();
            if (difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD) {
                // Each hit resets the cooldown to 80 ticks rather than adding to it. onPlayerTick
                // counts it down and blocks regeneration until it reaches zero.
                player.setData(ModAttachments.DAMAGE_COOLDOWN.get(), 80);
            }
        }
    }

    /**
     * The source of the hit each entity is taking. A hit knocks back before the entity records it
     * as its last damage source, so the incoming source is kept here for the knockback rule.
     */
    private static final Map<LivingEntity, DamageSource> INCOMING_SOURCES = new WeakHashMap<>();

    @SubscribeEvent
    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        // Only the latest source is kept per entity, and a later hit overwrites an earlier one.
        // Weak keys let entries for entities that no longer exist be dropped.
        if (!event.getEntity().level().isClientSide()) INCOMING_SOURCES.put(event.getEntity(), event.getSource());
    }

    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        
        // Removing the entry means each stored source affects at most one knockback.
        DamageSource source = INCOMING_SOURCES.remove(event.getEntity());
        // Reads the source of the hit that knocks back. Knockback is cancelled when it had no
        // direct entity and was not an explosion; one with no hit behind it is kept.
        if (source != null && source.getDirectEntity() == null && !source.is(DamageTypeTags.IS_EXPLOSION)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only server players
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Hunger-based movement speed reduction
        int foodLevel = player.getFoodData().getFoodLevel();
        var movementSpeed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (movementSpeed != null) {
            // Checking for the id first means the modifier is added once when food drops below 6
            // and removed once when it returns to 6 or more. This runs before the full-health
            // return, so speed is updated even at full health.
            boolean hasModifier = movementSpeed.hasModifier(HUNGER_SLOWNESS_ID);
            if (foodLevel < 6) {
                if (!hasModifier) {
                    movementSpeed.addTransientModifier(HUNGER_SLOWNESS);
                }
            } else if (hasModifier) {
                movementSpeed.removeModifier(HUNGER_SLOWNESS_ID);
            }
        }

        float health = player.getHealth();
        float maxHealth = player.getMaxHealth();

        if (health >= maxHealth) {
            // Reset regen progress at full health
            player.setData(ModAttachments.REGEN_PROGRESS.get(), 0);
            return;
        }

        Difficulty difficulty = player.level().getDifficulty();

        // Peaceful and Easy use the simpler fallback regen
        if (difficulty == Difficulty.PEACEFUL || difficulty == Difficulty.EASY) {
             handleVanillaFallback(player, difficulty);
             return;
        }

        // The cooldown only counts down while the player is below max health on Normal or Hard,
        // because the earlier returns skip this step. At full health it holds its value.
        int cooldown = player.getData(ModAttachments.DAMAGE_COOLDOWN.get());
        if (cooldown > 0) {
            // No regen while the post-damage cooldown runs
            player.setData(ModAttachments.DAMAGE_COOLDOWN.get(), cooldown - 1);
            return;
        }

        // Starving resets progress, so regeneration restarts from zero once food reaches 6 or
        // more.
        if (foodLevel < 6) {
            player.setData(ModAttachments.REGEN_PROGRESS.get(), 0);
            return;
        }

        // Calculate adaptive speed
        int maxDelay = 200; // 10 seconds
        int minDelay = 40;  // 2 seconds

        float healthPct = health / maxHealth;
        float foodPct = foodLevel / 20.0f;

        // Weights: Health 60%, Food 40%
        float weightedScore = (healthPct * 0.6f) + (foodPct * 0.4f);

        // Quadratic mapping: a higher score gives a shorter delay
        int currentDelay = minDelay + (int)((maxDelay - minDelay) * Math.pow(1.0 - weightedScore, 2));

        // Progress is kept in an attachment shared with the fallback path, so a change of
        // difficulty carries it over.
        int progress = player.getData(ModAttachments.REGEN_PROGRESS.get()) + 1;
        if (progress >= currentDelay) {
            player.heal(1.0f);
            player.causeFoodExhaustion(6.0f);
            player.setData(ModAttachments.REGEN_PROGRESS.get(), 0);
        } else {
            player.setData(ModAttachments.REGEN_PROGRESS.get(), progress);
        }
    }

    @SubscribeEvent
    public static void onGetProjectile(LivingGetProjectileEvent event) {
        // On Hard, every projectile a pillager asks for is swapped for a silver arrow.
        if (event.getEntity() instanceof Pillager pillager) {
            if (pillager.level().getDifficulty() == Difficulty.HARD) {
                event.setProjectileItemStack(new ItemStack(ModItems.SILVER_ARROW.get()));
            }
        }
    }

    /**
     * This handles Peaceful and Easy, neither of which sets or checks DAMAGE_COOLDOWN. Peaceful
     * heals 1 every 20 ticks and also adds a food point. Easy heals 1 every 80 ticks, but only at
     * food 18 or more, and resets progress below that.
     */
    private static void handleVanillaFallback(ServerPlayer player, Difficulty difficulty) {
        int progress = player.getData(ModAttachments.REGEN_PROGRESS.get()) + 1;
        if (difficulty == Difficulty.PEACEFUL) {
            if (progress >= 20) {
                player.heal(1.0f);
                // needsFood is only true below the maximum food level, so adding one never pushes
                // food past the cap.
                if (player.getFoodData().needsFood()) {
                    player.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel() + 1);
                }
                player.setData(ModAttachments.REGEN_PROGRESS.get(), 0);
            } else {
                player.setData(ModAttachments.REGEN_PROGRESS.get(), progress);
            }
        } else if (difficulty == Difficulty.EASY) {
            // Easy: regen only with a food level of 18 or more
            if (player.getFoodData().getFoodLevel() >= 18) {
                if (progress >= 80) {
                    player.heal(1.0f);
                    player.causeFoodExhaustion(6.0f);
                    player.setData(ModAttachments.REGEN_PROGRESS.get(), 0);
                } else {
                    player.setData(ModAttachments.REGEN_PROGRESS.get(), progress);
                }
            } else {
                player.setData(ModAttachments.REGEN_PROGRESS.get(), 0);
            }
        }
    }
}
