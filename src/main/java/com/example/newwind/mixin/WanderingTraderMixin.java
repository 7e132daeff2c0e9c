package com.example.newwind.mixin;

import com.example.newwind.entity.ai.goal.GuardedDrinkMilkGoal;

import net.minecraft.world.entity.ai.goal.UseItemGoal;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replace the milk-drinking {@code UseItemGoal} on the Wandering Trader with a
 * {@code GuardedDrinkMilkGoal}.
 */
@Mixin(WanderingTrader.class)
public abstract class WanderingTraderMixin {

    @Inject(method = "registerGoals()V", at = @At("TAIL"))
    private void newwind$replaceDrinkMilkGoal(CallbackInfo ci) {
        WanderingTrader trader = (WanderingTrader) (Object) this;

        // Runs at TAIL so vanilla's goal is already registered. It is a generic UseItemGoal, so it
        // is found by the milk bucket it uses; the invisibility potion goal stays.
        trader.goalSelector.getAvailableGoals()
                .removeIf(wrapped -> wrapped.getGoal() instanceof UseItemGoal<?> use
                        && ((UseItemGoalAccessor) use).newwind$getItem().is(Items.MILK_BUCKET));

        // The replacement takes priority 1.
        trader.goalSelector.addGoal(1, new GuardedDrinkMilkGoal(trader));
    }
}
