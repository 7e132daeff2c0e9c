// Stand-in for Minecraft's Sensing (a mob's line-of-sight checks), for the newwind mod.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;

public class Sensing {
    public boolean hasLineOfSight(Entity entity) { return true; }
}
