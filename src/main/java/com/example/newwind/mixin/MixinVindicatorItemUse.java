package com.example.newwind.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Vindicator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Speeds up any item use for Vindicators. Vanilla decrements
 * {@code useItemRemaining} once per tick; we subtract an extra time on every
 * other tick after vanilla's update.
 */
@Mixin(LivingEntity.class)
public abstract class MixinVindicatorItemUse {

    @Shadow private int useItemRemaining;
    @Shadow public abstract void completeUsingItem();
    @Shadow public abstract boolean isUsingItem();

    /**
     * Targets LivingEntity because useItemRemaining lives there, so the Vindicator check below
     * filters the rest.
     */
    @Inject(method = "updatingUsingItem", at = @At("TAIL"))
    private void newwind$vindicatorFasterDrink(CallbackInfo ci) {
        if (!((Object) this instanceof Vindicator)) return;
        if (!isUsingItem()) return;
        // Apply the extra decrement only on every other tick
        // (the regular decrement already ran in vanilla's updatingUsingItem).
        LivingEntity self = (LivingEntity) (Object) this;
        // Even ticks only, about 1.5 decrements per tick, so a 32-tick use ends after roughly 22
        // ticks.
        if (self.tickCount % 2 != 0) return;
        useItemRemaining--;
        // Only the server completes the use; on the client the counter may reach zero without
        // completing.
        if (useItemRemaining <= 0 && !self.level().isClientSide()) {
            completeUsingItem();
        }
    }
}
