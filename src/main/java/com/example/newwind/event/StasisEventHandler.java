/*
 * Turns the death of undead mobs into a temporary stasis and decides which damage can still get
 * through. onLivingDeath cancels a qualifying undead death, sets health to 1, starts the
 * STASIS_TIMER attachment and adds a hidden marker effect. While that timer is above zero,
 * onLivingDamagePre zeroes incoming damage. Both handlers share shouldBypassStasis, which uses
 * isAntiUndeadWeapon on the attacker's main-hand item. Piglins that put undead into stasis build
 * toward their own bypass, and flint and steel used on a mob in stasis sets it alight.
 */
package com.example.newwind.event;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.config.NewWindConfig;
import com.example.newwind.registry.ModEffects;
import com.example.newwind.registry.ModEntities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "newwind")
public class StasisEventHandler {

    // 检查物品是否是反亡灵武器
    public static boolean isAntiUndeadWeapon(net.minecraft.world.item.ItemStack stack, net.minecraft.world.level.Level level) {
        // The checks run from cheapest to broadest, and the first match returns true.
        if (stack.isEmpty()) return false;

        // 标签检测
        if (stack.is(com.example.newwind.registry.ModTags.Items.C_ANTI_UNDEAD_WEAPONS)) {
            return true;
        }

        // 注册名模糊匹配
        var id = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Only the registry path is used and matched as a substring, so any mod's item whose path
        // contains one of these words counts, e.g. "silver_sword".
        if (id != null) {
            String path = id.getPath().toLowerCase();
            if (path.contains("silver") || path.contains("holy") || path.contains("consecrated") || path.contains("dawn")) {
                return true;
            }
        }

        // 尝试识别 TieredItem 的 tier (银制工具判定)
        if (stack.getItem() instanceof net.minecraft.world.item.TieredItem tieredItem) {
            // Relies on the tier's string form, so a tier only matches if its toString text
            // contains "silver".
            if (tieredItem.getTier().toString().toLowerCase().contains("silver")) {
                return true;
            }
        }

        // 附魔判定
        var enchantments = stack.getOrDefault(net.minecraft.core.component.DataComponents.ENCHANTMENTS, net.minecraft.world.item.enchantment.ItemEnchantments.EMPTY);
        // Any level of Smite counts, because the enchantment level in the entry is never read.
        for (java.util.Map.Entry<net.minecraft.core.Holder<net.minecraft.world.item.enchantment.Enchantment>, Integer> entry : enchantments.entrySet()) {
            if (entry.getKey().is(net.minecraft.world.item.enchantment.Enchantments.SMITE)) {
                return true; // 亡灵杀手是原版自带的，明确视为反亡灵
            }
        }

        // 数据标签回退检测
        return stack.getTags().anyMatch(tag -> {
            return tag.location().getPath().toLowerCase().contains("silver");
        });
    }

    /**
     * Every rule returns true as soon as it matches, so their order only affects speed; damage
     * that matches none of them is blocked during stasis and still leads to stasis on death.
     */
    static boolean shouldBypassStasis(DamageSource source, Level level) {
        if (source.is(DamageTypeTags.IS_FIRE)) return true;
        if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return true;
        if (source.is(DamageTypes.MAGIC)) return true;
        if (source.is(DamageTypes.INDIRECT_MAGIC)) return true;

        var projectile = source.getDirectEntity();
        // The arrow is checked through the direct entity, so it bypasses stasis no matter who shot
        // it.
        if (projectile != null && projectile.getType() == ModEntities.SILVER_ARROW.get()) return true;

        if (source.getEntity() instanceof Piglin piglin) {
            // Boolean.TRUE.equals treats a missing or false flag the same, so only piglins that
            // have earned the ability bypass stasis.
            if (Boolean.TRUE.equals(piglin.getData(ModAttachments.PIGLIN_ANTI_UNDEAD))) return true;
        }

        // 铁傀儡的攻击可绕过休眠
        if (source.getEntity() instanceof net.minecraft.world.entity.animal.IronGolem) {
            return true;
        }

        // 检测攻击者手持反亡灵武器
        if (source.getEntity() instanceof LivingEntity attacker) {
            // Only the main hand is checked; an anti-undead item held in the off hand does not
            // count.
            var weapon = attacker.getMainHandItem();
            if (isAntiUndeadWeapon(weapon, level)) return true;
        }

        return false;
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();
        if (level.isClientSide()) return;

        // This runs before the undead filter and before the stasis checks, so the advancement is
        // granted for any infected entity killed by a player, even if the death is cancelled
        // below.
        boolean isInfected = entity.getData(ModAttachments.IS_INFECTED.get());
        if (isInfected && event.getSource().getEntity() instanceof ServerPlayer serverPlayer) {
            com.example.newwind.event.AdvancementEventHandler.grantAdvancement(serverPlayer, "story/umbrella_patient");
        }

        // 仅针对不死生物进行拦截
        if (!entity.getType().is(EntityTypeTags.UNDEAD)) return;

        // 检查配置模式
        NewWindConfig.StasisMode stasisMode = NewWindConfig.STASIS_MODE.get();
        if (stasisMode == NewWindConfig.StasisMode.DISABLED) return; // 配置关闭了此机制

        // 简单难度与和平难度直接豁免此机制
        net.minecraft.world.Difficulty difficulty = level.getDifficulty();
        if (difficulty == net.minecraft.world.Difficulty.PEACEFUL || difficulty == net.minecraft.world.Difficulty.EASY) return;

        // 如果是在白天天空下死亡，则放行，让其化为灰烬
        net.minecraft.core.BlockPos eyePos = net.minecraft.core.BlockPos.containing(entity.getX(), entity.getEyeY(), entity.getZ());
        if (level.dimensionType().hasSkyLight() && level.isDay() && level.canSeeSky(eyePos)) {
            return;
        }

        // 火焰、魔法、银箭、反亡灵武器等伤害来源可绕过休眠
        if (shouldBypassStasis(event.getSource(), level)) return;

        // 中了亡者之毒则不进入休眠
        if (entity.hasEffect(ModEffects.DEAD_MANS_POISON)) return;

        // 限定模式下已用过休眠的实体不再拦截
        if (stasisMode == NewWindConfig.StasisMode.LIMITED && entity.getData(ModAttachments.HAS_USED_STASIS.get())) {
            return; // 限定模式：每只怪物仅能使用一次
        }

        // 正常拦截销毁这次的死亡，并赋予不死生物休眠态
        event.setCanceled(true);
        entity.setHealth(1.0f);
        entity.playSound(SoundEvents.ZOMBIE_VILLAGER_CURE, 1.0f, 1.0f);

        // A positive STASIS_TIMER is the state that onLivingDamagePre and onEntityInteract test
        // for.
        int duration = NewWindConfig.STASIS_DURATION_TICKS.get();
        entity.setData(ModAttachments.STASIS_TIMER, duration);
        // The marker lasts Integer.MAX_VALUE ticks at amplifier 0, with no ambient flag, particles
        // or icon.
        entity.addEffect(new MobEffectInstance(ModEffects.STASIS_MARKER, Integer.MAX_VALUE, 0, false, false, false));

        // 标记已使用，防止反复休眠
        if (stasisMode == NewWindConfig.StasisMode.LIMITED) {
            entity.setData(ModAttachments.HAS_USED_STASIS.get(), true);
        }

        // 猪灵使亡灵进入休眠的次数记录，满三次后获得反亡灵能力
        if (event.getSource().getEntity() instanceof Piglin piglin) {
            // Trace: a stored count of 0 becomes 1 and is saved, and 1 becomes 2 and is saved.
            // From 2, the third stasis sets the anti-undead flag instead of saving 3, and once
            // that flag is set, no more counting happens.
            int currentCount = piglin.getData(ModAttachments.PIGLIN_STASIS_COUNT);
            if (currentCount < 3 && !piglin.getData(ModAttachments.PIGLIN_ANTI_UNDEAD)) {
                currentCount++;
                if (currentCount >= 3) {
                    piglin.setData(ModAttachments.PIGLIN_ANTI_UNDEAD, true);
                    if (piglin.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                        // Twenty happy-villager particles one block above the piglin, plus a
                        // level-up sound, mark when the ability is gained.
                        serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.HAPPY_VILLAGER, piglin.getX(), piglin.getY() + 1, piglin.getZ(), 20, 0.5, 0.5, 0.5, 0.0);
                        serverLevel.playSound(null, piglin.getX(), piglin.getY(), piglin.getZ(), SoundEvents.PLAYER_LEVELUP, SoundSource.HOSTILE, 1.0f, 1.0f);
                    }
                } else {
                    piglin.setData(ModAttachments.PIGLIN_STASIS_COUNT, currentCount);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();
        // Damage is only blocked on the server.
        if (level.isClientSide()) return;

        // 检测这只怪是否处于休眠
        if (entity.getData(ModAttachments.STASIS_TIMER) <= 0) return;

        // 可绕过休眠的伤害来源照常生效
        if (shouldBypassStasis(event.getSource(), level)) return;

        // 锁定血量
        event.setNewDamage(0);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // The whole interaction runs only on the server.
        if (event.getLevel().isClientSide()) return;
        if (!(event.getTarget() instanceof LivingEntity target)) return;

        // Only targets currently in stasis react to flint and steel.
        if (target.getData(ModAttachments.STASIS_TIMER) <= 0) return;
        Player player = event.getEntity();
        InteractionHand hand = event.getHand();
        ItemStack stack = player.getItemInHand(hand);

        // Matches FlintAndSteelItem and any subclass of it; other items fall through to normal
        // interaction.
        if (!(stack.getItem() instanceof net.minecraft.world.item.FlintAndSteelItem)) return;
        // Cancelling with SUCCESS stops the normal interaction from running and still counts the
        // hand as used.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // The five seconds of fire deal IS_FIRE damage, which shouldBypassStasis lets through the
        // stasis.
        target.igniteForSeconds(5.0f);
        // The slot must match the hand used so that wear and breaking apply to the item that was
        // actually held.
        EquipmentSlot slot = hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        stack.hurtAndBreak(1, player, slot);
        player.swing(hand);
    }

    @SubscribeEvent
    public static void onBlockBreak(net.neoforged.neoforge.event.level.BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            // A server player breaking an active incubator block earns an advancement; the break
            // itself goes on as normal.
            if (event.getState().is(com.example.newwind.registry.ModBlocks.ACTIVE_INCUBATOR.get())) {
                com.example.newwind.event.AdvancementEventHandler.grantAdvancement(serverPlayer, "story/heart_of_infection");
            }
        }
    }
}
