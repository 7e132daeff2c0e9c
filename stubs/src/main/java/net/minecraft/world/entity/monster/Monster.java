// Stand-in for Minecraft's Monster (the base of hostile mobs), for the newwind mod.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }
    public boolean isPreventingPlayerRest(Player player) { return true; }
}
