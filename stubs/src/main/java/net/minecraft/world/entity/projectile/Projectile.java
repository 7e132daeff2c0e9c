// Stand-in for Minecraft's Projectile (a thrown or shot entity with an owner), for the newwind mod.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }
}
