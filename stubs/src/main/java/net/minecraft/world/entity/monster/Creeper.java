// Stand-in for Minecraft's Creeper (the creeper mob), for the newwind mod.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }

    private int swellDir = -1;

    public int getSwellDir() { return swellDir; }
    public void setSwellDir(int dir) { swellDir = dir; }
}
