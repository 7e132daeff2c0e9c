// Stand-in for Minecraft's Piglin (the piglin mob), for the newwind mod.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin {
    private boolean chargingCrossbow;

    public Piglin(EntityType<? extends Piglin> type, Level level) { super(type, level); }
    public boolean isChargingCrossbow() { return chargingCrossbow; }
    public void setChargingCrossbow(boolean charging) { chargingCrossbow = charging; }
}
