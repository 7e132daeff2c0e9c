// Stand-in for Minecraft's IronGolem (the village iron golem), for the newwind mod.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob {
    private boolean playerCreated;

    public IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level); setMaxHealth(100.0); }
    /**
     * Only the melee goal; Minecraft also adds moving and targeting goals.
     */
    @Override protected void registerGoals() { goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, true)); }
    public boolean isPlayerCreated() { return playerCreated; }
    public void setPlayerCreated(boolean created) { playerCreated = created; }
}
