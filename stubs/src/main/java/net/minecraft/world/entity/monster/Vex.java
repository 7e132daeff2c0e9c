// Stand-in for Minecraft's Vex (the vex mob), for the newwind mod.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Vex extends Monster {
    public Vex(EntityType<? extends Vex> type, Level level) { super(type, level); }

    private Mob owner;
    private int limitedLifeTicks;

    public Mob getOwner() { return owner; }
    public void setOwner(Mob owner) { this.owner = owner; }
    public void setLimitedLife(int ticks) { limitedLifeTicks = ticks; }
}
