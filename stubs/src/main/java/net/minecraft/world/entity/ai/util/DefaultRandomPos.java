// Stand-in for Minecraft's DefaultRandomPos (picks a spot for a mob to walk to), for the newwind mod.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    public static Vec3 getPosAway(PathfinderMob mob, int radius, int yRange, Vec3 avoid) {
        double dx = mob.getX() - avoid.x, dz = mob.getZ() - avoid.z, len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0E-4) { dx = 1.0; len = 1.0; }
        return new Vec3(mob.getX() + dx / len * radius, mob.getY(), mob.getZ() + dz / len * radius);
    }
}
