// Stand-in for Minecraft's WanderingTrader (the wandering trader mob), for the newwind mod.
package net.minecraft.world.entity.npc;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.UseItemGoal;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class WanderingTrader extends AbstractVillager {
    public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) { super(type, level); }
    // The game's goal that drinks milk by day to end the trader's invisibility.
    @Override protected void registerGoals() { goalSelector.addGoal(0, new UseItemGoal<>(this, new ItemStack(Items.MILK_BUCKET), null, t -> level().isDay() && t.hasEffect(MobEffects.INVISIBILITY))); }
}
