/*
 * Defines the projectile a silver arrow item becomes when fired. The shooter constructor binds it
 * to the registered SILVER_ARROW type and keeps the ammo and weapon stacks, while
 * getDefaultPickupItem supplies one fresh silver arrow item.
 */
package com.example.newwind.entity;

import com.example.newwind.registry.ModEntities;
import com.example.newwind.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A fired silver arrow. Undead it kills do not enter stasis (StasisEventHandler checks its type).
 */
public class SilverArrowEntity extends AbstractArrow {
    public SilverArrowEntity(EntityType<? extends SilverArrowEntity> type, Level level) {
        super(type, level);
    }

    /**
     * SilverArrowItem.createArrow calls this with a one-arrow copy of the ammo. The type is read
     * from the registry holder, so this only works once entity types are registered.
     */
    public SilverArrowEntity(Level level, LivingEntity shooter, ItemStack pickup, ItemStack weapon) {
        super(ModEntities.SILVER_ARROW.get(), shooter, level, pickup, weapon);
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModItems.SILVER_ARROW.get());
    }
}
