/*
 * Makes bows and crossbows fire SilverArrowEntity. createArrow hands the entity a single-arrow
 * copy of the ammo as its pickup, together with the weapon that fired it.
 */
package com.example.newwind.item;

import com.example.newwind.entity.SilverArrowEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Ammunition that bows and crossbows fire as a silver arrow entity.
 */
public class SilverArrowItem extends ArrowItem {
    public SilverArrowItem(Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow createArrow(Level level, ItemStack ammo, LivingEntity shooter, ItemStack weapon) {
        // copyWithCount(1) leaves the shooter's stack alone, so firing from a stack of 64 gives a
        // pickup of 1 arrow.
        return new SilverArrowEntity(level, shooter, ammo.copyWithCount(1), weapon);
    }
}
