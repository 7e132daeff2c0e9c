// Stand-in for Minecraft's LookControl (where a mob wants to look), for the newwind mod.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) { this.mob = mob; }
    public void setLookAt(Entity e, float deltaYaw, float deltaPitch) { setLookAt(e.getX(), e.getEyeY(), e.getZ(), deltaYaw, deltaPitch); }
    public void setLookAt(double x, double y, double z, float deltaYaw, float deltaPitch) { wantedX = x; wantedY = y; wantedZ = z; }
}
