// Stand-in for Minecraft's AbstractArrow (an arrow shot from a bow or crossbow), for the newwind mod.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    private ItemStack pickupItemStack = getDefaultPickupItem();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    /**
     * The weapon is ignored here; Minecraft keeps a copy of it as the firing weapon.
     */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickup, ItemStack weapon) {
        this(type, level);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        setOwner(owner);
        pickupItemStack = pickup.copy();
    }
    public ItemStack getPickupItemStackOrigin() { return pickupItemStack; }
    protected abstract ItemStack getDefaultPickupItem();
}
