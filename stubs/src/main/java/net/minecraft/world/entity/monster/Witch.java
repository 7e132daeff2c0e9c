// Stand-in for Minecraft's Witch (the witch mob), for the newwind mod.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Witch extends Raider {
    public Witch(EntityType<? extends Witch> type, Level level) { super(type, level); }
}
