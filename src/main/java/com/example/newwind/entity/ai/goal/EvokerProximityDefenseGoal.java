/*
 * Gives an evoker a close-range escape. When its live target comes within 5 blocks and its
 * teleport cooldown attachment is not positive, the goal stops movement and channels for 40 ticks.
 * It then swaps places with a random nearby illager or, with none around, shoves nearby non-allied
 * living entities outward, and sets the cooldown to 600. Separately, tickEnchantBuff sits outside
 * the Goal lifecycle and must be called by its owner each tick. On Hard with a target, it counts
 * down an enchant cooldown and then raises Sharpness or Power on nearby illagers' main-hand
 * weapons, up to level 3.
 */
package com.example.newwind.entity.ai.goal;

import com.example.newwind.attachment.ModAttachments;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Evoker 特殊 AI：近身防御（传送 / 击退）+ 附魔加持。
 *
 * <h3>① 近身防御</h3>
 * 当 Evoker 的攻击目标距离 ≤5 格时，施法约 2 秒后触发：
 * <ul>
 *   <li>若 16 格范围内有其他存活的 Illager 同伴，随机选一名与之互换位置。</li>
 *   <li>若无同伴，对范围内所有非友军实体施加一次径向击退。</li>
 * </ul>
 * 以上均有传送粒子效果（PORTAL）。
 *
 * <h3>② 附魔加持（困难难度）</h3>
 * 在困难难度下，每隔约 400~600 tick，Evoker 对 16 格范围内的 Illager 施加
 * 锐利或力量附魔：
 * <ul>
 *   <li>近战武器（剑、斧）→ 锐利（SHARPNESS）</li>
 *   <li>远程武器（弓、弩）→ 力量（POWER）</li>
 * </ul>
 * 实现方式：直接修改拿在手中的 ItemStack 的 ItemEnchantments 组件。
 * 为避免无限叠加，最大等级 = 3。
 *
 * <p>激活条件：{@link #canUse()} 判定。
 */
public class EvokerProximityDefenseGoal extends Goal {

    private static final double TRIGGER_DSQ       = 25.0; // 5 格
    private static final double ALLY_SEARCH_RADIUS = 16.0;
    /**
     * Only its square root, 6, is used, and only to grow the evoker's bounding box; no per-entity
     * distance check applies, so the corners of the box reach past 6 blocks.
     */
    private static final double KNOCKBACK_DSQ     = 36.0; // 6 格
    private static final double KNOCKBACK_FORCE   = 4.0;
    private static final int    CAST_TICKS         = 40;   // 施法动画约 2 秒
    private static final int    TELEPORT_COOLDOWN  = 600;  // 传送 CD 600 tick
    private static final int    ENCHANT_COOLDOWN   = 400;  // 附魔 CD 约 400 tick
    private static final int    MAX_ENCHANT_LEVEL  = 3;

    private final Evoker evoker;
    private final Random rng = new Random();

    /**
     * 0 means idle; start sets it to 1 and tick counts it up, so canContinueToUse holds exactly
     * while a cast is in progress.
     */
    private int castTimer = 0;

    public EvokerProximityDefenseGoal(Evoker evoker) {
        this.evoker = evoker;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    // ─────────────────────────────────────────────────────────────────────
    @Override
    public boolean canUse() {
        if (evoker.level().isClientSide()) return false;
        // This class never lowers this value; after a cast it is set to 600, and canUse stays
        // false until it drops to zero or below.
        int teleportCooldown = evoker.getData(ModAttachments.EVOKER_TELEPORT_COOLDOWN);
        if (teleportCooldown > 0) return false;

        LivingEntity target = evoker.getTarget();
        if (target == null || !target.isAlive()) return false;
        return evoker.distanceToSqr(target) <= TRIGGER_DSQ;
    }

    @Override
    public boolean canContinueToUse() { return castTimer > 0; }

    @Override
    public void start() {
        castTimer = 1;
        // Stopping navigation, together with the MOVE flag, keeps the evoker still while it
        // channels.
        evoker.getNavigation().stop();
    }

    // The goal selector ticks a goal only every other game tick unless it asks for every one, and
    // this goal's timers count game ticks.
    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        // The selector may tick the goal once more before it stops it; the cleared counter keeps
        // that tick from starting another cast.
        if (castTimer <= 0) return;
        ServerLevel level = (ServerLevel) evoker.level();

        // 施法粒子（持续）
        level.sendParticles(ParticleTypes.PORTAL,
                evoker.getX(), evoker.getY(0.5), evoker.getZ(),
                6, 0.4, 0.6, 0.4, 0.15);

        castTimer++;

        // Trace: start leaves the counter at 1 and each tick adds one, so the 40th tick after
        // start raises it to 41 and fires the effect.
        if (castTimer > CAST_TICKS) {
            executeTeleportOrKnockback(level);
            // Clearing the counter ends the goal: canContinueToUse turns false and stop runs.
            castTimer = 0;
            evoker.setData(ModAttachments.EVOKER_TELEPORT_COOLDOWN, TELEPORT_COOLDOWN);
        }
    }

    @Override
    public void stop() { castTimer = 0; }

    // ─────────────────────────────────────────────────────────────────────
    // 附魔加持（外部独立调用，不走 Goal 机制）
    // ─────────────────────────────────────────────────────────────────────

    /**
     * 每 tick 调用：困难难度且有攻击目标时倒计时附魔冷却，冷却结束后为附近同伴附魔。
     */
    public void tickEnchantBuff() {
        if (evoker.level().isClientSide()) return;
        Level level = evoker.level();
        if (level.getDifficulty() != Difficulty.HARD) return;
        // The cooldown only counts down while the difficulty is Hard and the evoker has a target;
        // outside combat it freezes at its current value.
        if (evoker.getTarget() == null) return;

        int enchantCooldown = evoker.getData(ModAttachments.EVOKER_ENCHANT_COOLDOWN);
        if (enchantCooldown > 0) {
            evoker.setData(ModAttachments.EVOKER_ENCHANT_COOLDOWN, enchantCooldown - 1);
            return;
        }

        // 执行附魔加持
        castEnchantBuff((ServerLevel) level);
        // The next wait is 400 to 599, counted in calls to this method.
        evoker.setData(ModAttachments.EVOKER_ENCHANT_COOLDOWN, ENCHANT_COOLDOWN + rng.nextInt(200));
    }

    // ─────────────────────────────────────────────────────────────────────
    // 内部实现
    // ─────────────────────────────────────────────────────────────────────

    private void executeTeleportOrKnockback(ServerLevel level) {
        // Captured before either teleport, so the ally lands where the evoker stood rather than on
        // its own spot.
        Vec3 originalPos = evoker.position();

        // 寻找周围的 Illager 同伴
        List<AbstractIllager> allies = level.getEntitiesOfClass(
                AbstractIllager.class,
                evoker.getBoundingBox().inflate(ALLY_SEARCH_RADIUS),
                e -> e != evoker && e.isAlive());

        // Allies come from a box grown 16 blocks past the evoker's bounding box, so the reach is a
        // box rather than a sphere, and any living illager other than this evoker counts.
        if (!allies.isEmpty()) {
            // 随机选一名同伴互换位置
            AbstractIllager ally = allies.get(rng.nextInt(allies.size()));
            Vec3 allyPos = ally.position();

            evoker.teleportTo(allyPos.x, allyPos.y, allyPos.z);
            ally.teleportTo(originalPos.x, originalPos.y, originalPos.z);

            level.playSound(null, evoker.getX(), evoker.getY(), evoker.getZ(),
                    SoundEvents.EVOKER_CAST_SPELL, SoundSource.HOSTILE, 1.2f, 1.0f);
            // The burst marks the spot the evoker left, which is now where the ally stands.
            level.sendParticles(ParticleTypes.PORTAL,
                    originalPos.x, originalPos.y + 1, originalPos.z,
                    40, 0.6, 0.8, 0.6, 0.1);
        } else {
            // 无同伴：径向击退
            AABB knockbackBox = evoker.getBoundingBox().inflate(Math.sqrt(KNOCKBACK_DSQ));
            // Illagers, witches, ravagers and the evoker itself are spared; every other living
            // entity in the box, players included, is pushed.
            List<LivingEntity> nearby = level.getEntitiesOfClass(
                    LivingEntity.class,
                    knockbackBox,
                    e -> e != evoker
                            && !(e instanceof AbstractIllager)
                            && !(e instanceof Witch)
                            && !(e instanceof Ravager)
                            && e.isAlive());

            for (LivingEntity entity : nearby) {
                // The direction runs from the evoker to the entity and is scaled to length 4. Only
                // its horizontal parts are used, plus a fixed 0.3 upward, so an entity straight
                // above or below gets only the upward push.
                Vec3 pushDir = entity.position()
                        .subtract(evoker.position())
                        .normalize()
                        .scale(KNOCKBACK_FORCE);
                entity.setDeltaMovement(entity.getDeltaMovement().add(pushDir.x, 0.3, pushDir.z));
                // Flags the entity so its changed velocity is sent to clients.
                entity.hurtMarked = true;
            }

            level.sendParticles(ParticleTypes.PORTAL,
                    evoker.getX(), evoker.getY(0.5), evoker.getZ(),
                    20, 1.0, 0.5, 1.0, 0.2);
        }
    }

    private void castEnchantBuff(ServerLevel level) {
        Registry<Enchantment> enchReg = level.registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT);

        // Looked up from the level's registry; if either enchantment is missing, its holder stays
        // null and weapons of that kind are skipped.
        Holder<Enchantment> sharpness = enchReg.getHolder(Enchantments.SHARPNESS).orElse(null);
        Holder<Enchantment> power     = enchReg.getHolder(Enchantments.POWER).orElse(null);

        List<AbstractIllager> allies = level.getEntitiesOfClass(
                AbstractIllager.class,
                evoker.getBoundingBox().inflate(ALLY_SEARCH_RADIUS),
                e -> e != evoker && e.isAlive());

        for (AbstractIllager ally : allies) {
            ItemStack mainHand = ally.getMainHandItem();
            if (mainHand.isEmpty()) continue;

            boolean isMelee  = mainHand.is(ItemTags.SWORDS) || mainHand.is(ItemTags.AXES);
            boolean isRanged = mainHand.getItem() instanceof BowItem
                    || mainHand.getItem() instanceof CrossbowItem;

            // Melee is checked first, so an item that passes both tests gets Sharpness.
            Holder<Enchantment> chosen = null;
            if (isMelee && sharpness != null) {
                chosen = sharpness;
            } else if (isRanged && power != null) {
                chosen = power;
            }
            if (chosen == null) continue;

            // Particles show for every chosen ally, even when the weapon is already at the cap and
            // left unchanged.
            upgradeEnchantment(mainHand, chosen, MAX_ENCHANT_LEVEL);
            level.sendParticles(ParticleTypes.ENCHANT,
                    ally.getX(), ally.getY(0.8), ally.getZ(),
                    15, 0.4, 0.5, 0.4, 0.2);
        }

        // The sound plays whenever any ally was found, even if none held an enchantable weapon.
        if (!allies.isEmpty()) {
            level.playSound(null, evoker.getX(), evoker.getY(), evoker.getZ(),
                    SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.HOSTILE,
                    1.0f, 0.8f + rng.nextFloat() * 0.4f);
        }
    }

    /**
     * 将 ItemStack 中指定附魔提升 1 级（不超过 maxLevel）。
     */
    private static void upgradeEnchantment(ItemStack stack, Holder<Enchantment> enchantment, int maxLevel) {
        // A stack with no enchantment component reads as level 0, so its first upgrade gives level
        // 1.
        ItemEnchantments existing = stack.getOrDefault(
                DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        int current = existing.getLevel(enchantment);
        // Example with a max of 3: level 2 becomes 3, while level 3 or higher returns unchanged,
        // which stops endless stacking.
        if (current >= maxLevel) return;

        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(existing);
        mutable.set(enchantment, current + 1);
        // The component is replaced on the held stack itself, so the ally keeps the enchantment
        // after this call.
        stack.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
    }
}
