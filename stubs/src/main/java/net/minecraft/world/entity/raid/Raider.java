// Stand-in for Minecraft's Raider (a mob that can join a raid), for the newwind mod.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Raider extends Monster {
    protected Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }

    private Raid raid;

    public Raid getCurrentRaid() { return raid; }
    public void setCurrentRaid(Raid raid) { this.raid = raid; }
    public boolean hasActiveRaid() { return raid != null && raid.isActive(); }
}
