package com.example.newwind.mixin;

import com.example.newwind.attachment.ModAttachments;

import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips one villager restock while the {@code RESTOCK_BLOCKED} attachment
 * is set on the villager.
 */
@Mixin(Villager.class)
public abstract class VillagerRestockMixin {

    @Shadow
    private long lastRestockGameTime;

    @Shadow
    private int numberOfRestocksToday;

    @Shadow
    protected abstract void updateDemand();

    @Inject(method = "restock()V", at = @At("HEAD"), cancellable = true)
    private void newwind$interceptRestock(CallbackInfo ci) {
        Villager self = (Villager) (Object) this;
        // One-shot: the flag is cleared here, so only a single restock is skipped for each time it
        // is set.
        if (self.getData(ModAttachments.RESTOCK_BLOCKED.get())) {
            // Clear blocker so the next restock proceeds.
            self.setData(ModAttachments.RESTOCK_BLOCKED.get(), false);

            // Mirror vanilla's bookkeeping so trades remain consistent,
            // but skip the use resets that would regenerate stock.
            this.lastRestockGameTime = self.level().getGameTime();
            // The skipped restock still counts toward the day's restock total vanilla keeps.
            this.numberOfRestocksToday++;
            // Keeps demand-based pricing moving as it would after a normal restock.
            this.updateDemand();
            ci.cancel();
        }
    }
}
