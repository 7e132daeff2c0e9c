package com.example.newwind.mixin;

import com.example.newwind.entity.ai.goal.GuardedDrinkMilkGoal;

import net.minecraft.world.entity.npc.WanderingTrader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replace the {@code DrinkMilkGoal} on the Wandering Trader with a
 * {@code GuardedDrinkMilkGoal}.
 */
@Mixin(WanderingTrader.class)
public abstract class WanderingTraderMixin {

    @Inject(method = "registerGoals()V", at = @At("TAIL"))
    private void newwind$replacedrinkMilkGoal(CallbackInfo ci) {
        WanderingTrader trader = (WanderingTrader) (Object) this;

        // Runs at TAIL so vanilla's goal is already registered; matching by simple name leaves a
        // subclass with another name in place.
        trader.goalSelector.getAvailableGoals()
                .removeIf(wrapped -> wrapped.getGoal().getClass().getSimpleName().equals("DrinkMilkGoal"));

        // The replacement takes priority 1.
        trader.goalSelector.addGoal(1, new GuardedDrinkMilkGoal(trader));
    }
}
