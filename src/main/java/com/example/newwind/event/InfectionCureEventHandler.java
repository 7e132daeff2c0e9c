/*
 * Cures infection when a thrown potion carrying instant health hits something on the server. Every
 * position in a 5 by 5 by 5 cube around the impact block is examined. An infection block is
 * restored to the state its block entity remembers, or set to air without one. An infection vine
 * becomes water if waterlogged, otherwise air. Each change also plays level event 2005 at that
 * position.
 */
package com.example.newwind.event;

import com.example.newwind.block.InfectionVineBlock;
import com.example.newwind.blockentity.InfectionBlockEntity;
import com.example.newwind.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

/**
 * 瘟疫之源被治疗投掷药水治愈时的处理
 * 当含治疗效果的投掷药水命中时，半径 2 格内的瘟疫之源恢复为原方块，瘟疫藤蔓被清除
 */
@EventBusSubscriber(modid = "newwind")
public class InfectionCureEventHandler {

    @SubscribeEvent
    public static void onPotionHit(ProjectileImpactEvent event) {
        if (event.getEntity().level().isClientSide)
            return;

        if (!(event.getProjectile() instanceof ThrownPotion potionEntity))
            return;

        ItemStack stack = potionEntity.getItem();
        // Missing potion data is treated as empty contents, which has no effects, so the handler
        // returns below.
        PotionContents contents = stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);

        boolean isHealing = false;
        // The check looks at every effect the contents carry, both the base potion's and any
        // custom ones. Only instant health counts; regeneration, for example, does not.
        for (MobEffectInstance effect : contents.getAllEffects()) {
            if (effect.getEffect() == MobEffects.HEAL) {
                isHealing = true;
                break;
            }
        }

        if (!isHealing)
            return;

        // Client levels returned at the top, so the potion's level here is a server level.
        ServerLevel level = (ServerLevel) potionEntity.level();
        BlockPos pos = potionEntity.blockPosition();

        // A block hit centres the cube on the struck block. An entity hit or a miss uses the block
        // the potion entity occupies.
        if (event.getRayTraceResult().getType() == HitResult.Type.BLOCK) {
            pos = ((BlockHitResult) event.getRayTraceResult()).getBlockPos();
        }

        // The area spans two blocks in every direction around the centre block, vertically
        // included: a box with no size at the block's corner, grown by two, walks -2 to +2.
        AABB area = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).inflate(2.0);

        // The stream yields positions from -2 to +2 on each axis, 125 in all, and may reuse one
        // mutable position between steps, so p is used only inside this lambda.
        BlockPos.betweenClosedStream(area).forEach(p -> {
            BlockState state = level.getBlockState(p);

            if (state.is(ModBlocks.INFECTION_BLOCK.get())) {
                BlockEntity be = level.getBlockEntity(p);
                if (be instanceof InfectionBlockEntity infectionBe) {
                    // Flag 3 updates neighbouring blocks and sends the change to clients.
                    level.setBlock(p, infectionBe.getOriginalState(), 3);
                } else {
                    level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
                }

                level.levelEvent(2005, p, 0);
            }

            // Both checks use the state read before any change in this step. A position that was
            // an infection block is therefore not tested again against its restored state.
            if (state.is(ModBlocks.INFECTION_VINE.get())) {
                // The property check keeps getValue from failing on a state that lacks the
                // waterlogged property.
                boolean waterlogged = state.hasProperty(InfectionVineBlock.WATERLOGGED)
                        && state.getValue(InfectionVineBlock.WATERLOGGED);
                level.setBlock(p, waterlogged ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState(), 3);
                level.levelEvent(2005, p, 0);
            }
        });
    }
}
