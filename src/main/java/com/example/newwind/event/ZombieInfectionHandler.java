/*
 * Gives zombies, husks and drowned a chance to carry the IS_INFECTED attachment. That flag is the
 * state the four handlers share. It is set at spawn, read to drive particles and gear wear, and
 * cleared on death. An infected mob shows green and witch particles twice a second. On Hard,
 * player hits on it can wear down the attacker's main-hand item. When it dies, it leaves a dormant
 * incubator block where it stood. The fallen star axe avoids both the wear and the block.
 */
package com.example.newwind.event;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.block.DormantIncubatorBlock;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "newwind")
public final class ZombieInfectionHandler {
    /**
     * Chance per qualifying player hit that the main-hand item loses durability. It is compared
     * with nextFloat in [0, 1), so 0.10 gives about one hit in ten.
     */
    private static final float GEAR_DAMAGE_CHANCE = 0.10F;

    private ZombieInfectionHandler() {
    }

    @SubscribeEvent
    public static void onFinalizeSpawn(final FinalizeSpawnEvent event) {
        // Only the three exact types accepted by isInfectionTarget can be flagged. Every other
        // spawn is left alone.
        if (!isInfectionTarget(event.getEntity())) {
            return;
        }

        // 生成的僵尸有 5% 概率成为绿带感染者。
        if (event.getLevel().getRandom().nextFloat() < 0.05F) {
            event.getEntity().setData(ModAttachments.IS_INFECTED.get(), true);
        }
    }

    @SubscribeEvent
    public static void onEntityTick(final EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof LivingEntity entity)) {
            return;
        }
        if (!isInfectionTarget(entity)) {
            return;
        }
        if (entity.level().isClientSide()) {
            return;
        }

        final boolean infected = entity.getData(ModAttachments.IS_INFECTED.get());
        if (!infected) {
            return;
        }

        // Emits on ticks 0, 10, 20 and so on, so twice a second at 20 ticks per second.
        if (entity.tickCount % 10 != 0) {
            return;
        }

        // The client-side return above is what makes this cast hold.
        final ServerLevel serverLevel = (ServerLevel) entity.level();
        final double x = entity.getX();
        // Aims at the middle of the hitbox. For a zombie 1.95 blocks tall, the particles appear
        // 0.975 above its feet.
        final double y = entity.getY() + entity.getBbHeight() * 0.5D;
        final double z = entity.getZ();

        serverLevel.sendParticles(ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, 0xFF00FF00), x, y, z, 1, 0.3D, 0.4D, 0.3D, 0.01D);
        serverLevel.sendParticles(ParticleTypes.WITCH, x, y, z, 1, 0.3D, 0.4D, 0.3D, 0.01D);
    }

    @SubscribeEvent
    public static void onLivingDamagePost(final LivingDamageEvent.Post event) {
        final LivingEntity victim = event.getEntity();
        if (!isInfectionTarget(victim)) {
            return;
        }
        if (victim.level().isClientSide()) {
            return;
        }

        final boolean infected = victim.getData(ModAttachments.IS_INFECTED.get());
        if (!infected) {
            return;
        }

        // Gear wear applies only on Hard. On easier difficulties, hits on infected mobs cost
        // nothing.
        if (victim.level().getDifficulty() != Difficulty.HARD) {
            return;
        }

        // getEntity is the entity that caused the damage, so an arrow shot by a player also counts
        // and wears that player's main-hand item.
        final var attackerEntity = event.getSource().getEntity();
        if (!(attackerEntity instanceof Player attacker)) {
            return;
        }

        // 使用坠星斧攻击绿带僵尸时，武器不会受损
        if (attacker.getMainHandItem().is(ModItems.FALLEN_STAR_AXE.get())) {
            return;
        }

        // Continues only when the roll falls in [0, 0.10). Every other roll ends here.
        if (victim.getRandom().nextFloat() >= GEAR_DAMAGE_CHANCE) {
            return;
        }

        final ItemStack weapon = attacker.getMainHandItem();
        // An empty hand, or an item without durability, has nothing to wear down.
        if (weapon.isEmpty() || !weapon.isDamageableItem()) {
            return;
        }

        // Takes 5 durability points and may break the item, which is tied to the main-hand slot.
        weapon.hurtAndBreak(5, attacker, EquipmentSlot.MAINHAND);
    }

    /**
     * receiveCanceled makes this run even when another listener cancels the death. The incubator
     * can then still be placed and the flag cleared while the mob lives on.
     */
    @SubscribeEvent(receiveCanceled = true)
    public static void onLivingDeath(final LivingDeathEvent event) {
        final LivingEntity entity = event.getEntity();
        if (!isInfectionTarget(entity)) {
            return;
        }
        if (entity.level().isClientSide()) {
            return;
        }

        final boolean infected = entity.getData(ModAttachments.IS_INFECTED.get());
        if (!infected) {
            return;
        }

        boolean shouldPlaceIncubator = true;

        // 使用坠星斧击杀绿带僵尸时，不放置方块，直接清掉状态
        final var attackerEntity = event.getSource().getEntity();
        // An axe kill only skips the block. The flag is still cleared below.
        if (attackerEntity instanceof Player attacker && attacker.getMainHandItem().is(ModItems.FALLEN_STAR_AXE.get())) {
            shouldPlaceIncubator = false;
        }

        if (shouldPlaceIncubator) {
            placeDormantIncubator(entity);
        }

        // Clears the flag after every handled death, so a second death event for the same entity
        // places no second incubator.
        entity.setData(ModAttachments.IS_INFECTED.get(), false);
    }

    /**
     * Matches exact types only, so other entity types, including other zombie kinds, are never
     * infected.
     */
    private static boolean isInfectionTarget(final LivingEntity entity) {
        final EntityType<?> type = entity.getType();
        return type == EntityType.ZOMBIE || type == EntityType.HUSK || type == EntityType.DROWNED;
    }

    /**
     * Places nothing, and fails quietly, unless the block below offers a sturdy top face and the
     * feet position is air or replaceable.
     */
    private static void placeDormantIncubator(final LivingEntity entity) {
        final Level level = entity.level();
        final BlockPos feet = entity.blockPosition();
        final BlockPos below = feet.below();
        final BlockState belowState = level.getBlockState(below);

        if (!belowState.isFaceSturdy(level, below, Direction.UP)) {
            return;
        }

        final BlockState current = level.getBlockState(feet);
        // Air or replaceable blocks such as grass or water may be overwritten. A solid block at
        // the feet stops placement.
        if (!current.isAir() && !current.canBeReplaced()) {
            return;
        }

        // Flag 3 updates neighbours and sends the change to clients. In water the incubator holds it.
        level.setBlock(feet, ModBlocks.DORMANT_INCUBATOR.get().defaultBlockState()
                .setValue(DormantIncubatorBlock.WATERLOGGED, current.getFluidState().isSourceOfType(Fluids.WATER)), 3);
    }
}
