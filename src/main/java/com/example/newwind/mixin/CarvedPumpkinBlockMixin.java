/*
 * Changes carved-pumpkin golem building on the server: the silver pattern is tried first, then the
 * plain iron pattern, and only when neither matches does vanilla's own check run. A match on
 * either cancels the vanilla method, so the two patterns never fall through to vanilla spawning.
 * Both patterns are built once on first use and cached in volatile static fields behind
 * double-checked locking, then shared by every call.
 */
package com.example.newwind.mixin;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.event.AdvancementEventHandler;
import com.example.newwind.registry.ModBlocks;

import java.util.function.Predicate;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.minecraft.world.level.block.state.pattern.BlockPattern;
import net.minecraft.world.level.block.state.pattern.BlockPatternBuilder;
import net.minecraft.world.level.block.state.predicate.BlockStatePredicate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects into {@link CarvedPumpkinBlock#trySpawnGolem} to handle iron-golem
 * shaped patterns. When the "silver catalyst" pattern is detected (silver
 * block in the centre instead of an iron block), a silver-infused iron golem
 * is spawned. The plain iron-golem pattern no longer spawns a golem; instead
 * the nearest player is granted the {@code story/iron_golem_fail}
 * advancement. Other patterns fall through to vanilla.
 */
@Mixin(CarvedPumpkinBlock.class)
public abstract class CarvedPumpkinBlockMixin {

    // ── Shared lazy-initialised patterns ──────────────────────────────────

    /** Predicate for a carved pumpkin or jack-o'-lantern. */
    @Unique
    private static final Predicate<BlockState> NEWWIND$PUMPKIN_PRED =
            state -> state != null
                    && (state.is(Blocks.CARVED_PUMPKIN)
                            || state.is(Blocks.JACK_O_LANTERN));

    /**
     * Shape:  row0 = {~,^,~}  row1 = {#,$,#}  row2 = {~,#,~}
     *   ^ = pumpkin on top
     *   $ = silver block in the centre  ← distinguishing cell
     *   # = iron block ×3
     */
    @Unique
    private static volatile BlockPattern NEWWIND$SILVER_PATTERN;

    /** Vanilla iron golem shape. */
    @Unique
    private static volatile BlockPattern NEWWIND$VANILLA_PATTERN;

    // ── Pattern builders ──────────────────────────────────────────────────

    @Unique
    private static BlockPattern newwind$silverPattern() {
        // The first null check avoids taking the lock on every call once the pattern exists;
        // volatile makes a pattern built by one thread fully visible to others.
        if (NEWWIND$SILVER_PATTERN == null) {
            synchronized (CarvedPumpkinBlockMixin.class) {
                // Re-checked inside the lock so two threads racing past the outer check do not
                // both build the pattern.
                if (NEWWIND$SILVER_PATTERN == null) {
                    // Aisle rows run top to bottom, so the pumpkin sits above the silver centre;
                    // the '~' corner cells must hold replaceable blocks, leaving the spaces beside
                    // the head and legs free.
                    NEWWIND$SILVER_PATTERN = BlockPatternBuilder.start()
                            .aisle("~^~", "#$#", "~#~")
                            .where('^', BlockInWorld.hasState(NEWWIND$PUMPKIN_PRED))
                            .where('#', BlockInWorld.hasState(
                                    BlockStatePredicate.forBlock(Blocks.IRON_BLOCK)))
                            .where('$', BlockInWorld.hasState(
                                    BlockStatePredicate.forBlock(ModBlocks.SILVER_BLOCK.get())))
                            .where('~', biw -> biw.getState().canBeReplaced())
                            .build();
                }
            }
        }
        return NEWWIND$SILVER_PATTERN;
    }

    @Unique
    private static BlockPattern newwind$vanillaPattern() {
        if (NEWWIND$VANILLA_PATTERN == null) {
            synchronized (CarvedPumpkinBlockMixin.class) {
                if (NEWWIND$VANILLA_PATTERN == null) {
                    // Same shape as the silver pattern but with iron in the centre cell, so a
                    // given structure matches at most one of the two.
                    NEWWIND$VANILLA_PATTERN = BlockPatternBuilder.start()
                            .aisle("~^~", "###", "~#~")
                            .where('^', BlockInWorld.hasState(NEWWIND$PUMPKIN_PRED))
                            .where('#', BlockInWorld.hasState(
                                    BlockStatePredicate.forBlock(Blocks.IRON_BLOCK)))
                            .where('~', biw -> biw.getState().canBeReplaced())
                            .build();
                }
            }
        }
        return NEWWIND$VANILLA_PATTERN;
    }

    // ── Injection ─────────────────────────────────────────────────────────

    @Inject(method = "trySpawnGolem(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)V",
            at = @At("HEAD"), cancellable = true)
    private void newwind$interceptGolemPatterns(Level level, BlockPos pos, CallbackInfo ci) {
        // Both checks are needed: the early return skips client worlds, and the pattern binding
        // gives a ServerLevel for spawning and advancements.
        if (level.isClientSide()) return;
        if (!(level instanceof ServerLevel serverLevel)) return;

        // First check silver pattern — spawn the silver-infused golem if found
        BlockPattern.BlockPatternMatch silverMatch = newwind$silverPattern().find(level, pos);
        // find returns null when no orientation of the shape fits around the placed pumpkin at
        // pos.
        if (silverMatch != null) {
            newwind$spawnSilverGolem(serverLevel, silverMatch, pos);
            // Cancelling stops vanilla from running its own golem check on the same blocks.
            ci.cancel();
            return;
        }

        // Then check the vanilla iron golem pattern
        BlockPattern.BlockPatternMatch vanillaMatch = newwind$vanillaPattern().find(level, pos);
        if (vanillaMatch != null) {
            // Grant story/iron_golem_fail and suppress the iron golem spawn
            newwind$grantFailAdvancement(serverLevel, pos);
            ci.cancel();
            return;
        }

        // No match — vanilla handling continues
    }

    // ── Spawn helpers ─────────────────────────────────────────────────────

    @Unique
    private static void newwind$spawnSilverGolem(ServerLevel level,
            BlockPattern.BlockPatternMatch match, BlockPos pumpkinPos) {
        // If creation fails, the method returns before clearing any blocks, but the caller still
        // cancels vanilla, so the structure stays and nothing spawns.
        IronGolem golem = EntityType.IRON_GOLEM.create(level);
        if (golem == null) return;
        golem.setPlayerCreated(true);
        golem.setData(ModAttachments.SILVER_INFUSED.get(), true);
        // The matched blocks are cleared before the golem is placed, so it does not spawn inside
        // the iron blocks.
        CarvedPumpkinBlock.clearPatternBlocks(level, match);
        // Cell (1, 2, 0) is the middle column of the bottom aisle row, the lower iron block; for a
        // cell at (10, 64, -3) the golem goes to (10.5, 64.05, -2.5), centred and just above the
        // floor.
        BlockPos spawnPos = match.getBlock(1, 2, 0).getPos();
        golem.moveTo(spawnPos.getX() + 0.5D, spawnPos.getY() + 0.05D, spawnPos.getZ() + 0.5D, 0.0F, 0.0F);
        level.addFreshEntity(golem);

        // Looks for a player within 10 blocks of the pumpkin's centre; only this one player is
        // credited with the summon.
        Player nearest = level.getNearestPlayer(
                pumpkinPos.getX() + 0.5, pumpkinPos.getY() + 0.5, pumpkinPos.getZ() + 0.5, 10.0, false);
        // With no player in range, the golem still spawns but no trigger fires.
        if (nearest instanceof ServerPlayer sp) {
            CriteriaTriggers.SUMMONED_ENTITY.trigger(sp, golem);
        }
        // Runs after the spawn so neighbouring blocks are updated for the cleared cells.
        CarvedPumpkinBlock.updatePatternBlocks(level, match);
    }

    @Unique
    private static void newwind$grantFailAdvancement(ServerLevel level, BlockPos pumpkinPos) {
        // Uses the same 10-block search around the pumpkin as the silver spawn.
        Player nearest = level.getNearestPlayer(
                pumpkinPos.getX() + 0.5, pumpkinPos.getY() + 0.5, pumpkinPos.getZ() + 0.5, 10.0, false);
        if (nearest instanceof ServerPlayer sp) {
            AdvancementEventHandler.grantAdvancement(sp, "story/iron_golem_fail");
        }
    }
}
