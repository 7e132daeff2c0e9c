/*
 * Cuts hunger exhaustion by a quarter on the server for players who have not dealt or taken mob
 * damage recently.
 */
package com.example.newwind.mixin;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Player.class)
public abstract class MixinPlayer {

    @ModifyVariable(
            method = "causeFoodExhaustion",
            at = @At("HEAD"),
            argsOnly = true
    )
    private float newwind$modifyExhaustion(float originalExhaustion) {
        Player player = (Player) (Object) this;

        if (!player.level().isClientSide()) {
            long lastHurtBy = player.getLastHurtByMobTimestamp();
            long lastHurt = player.getLastHurtMobTimestamp();
            // 200 ticks is ten seconds; at tickCount 1000 with the latest hit at 850 the gap is
            // 150, so the player counts as in combat.
            boolean inCombat = (player.tickCount - Math.max(lastHurtBy, lastHurt)) <= 200L;

            if (!inCombat) {
                // For example, an exhaustion of 0.1 becomes 0.075.
                return originalExhaustion * 0.75f;
            }
        }

        return originalExhaustion;
    }
}
