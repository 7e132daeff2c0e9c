// Stand-in for Minecraft's WanderingTrader (the wandering trader mob), for the newwind mod.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WanderingTrader extends AbstractVillager {
    public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) { super(type, level); }
    @Override protected void registerGoals() {}
}
