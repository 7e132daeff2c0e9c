package com.example.newwind.item;

import net.minecraft.world.item.AxeItem;

/**
 * A silver axe; like the sword, an anti-undead weapon.
 */
public class SilverAxeItem extends AxeItem {
    public SilverAxeItem(Properties properties) {
        super(ModTiers.SILVER, properties);
    }
}
