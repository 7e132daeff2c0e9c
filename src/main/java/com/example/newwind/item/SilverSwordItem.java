package com.example.newwind.item;

import net.minecraft.world.item.SwordItem;

/**
 * A silver sword. Being silver, it counts as an anti-undead weapon (StasisEventHandler), so undead
 * it kills do not enter stasis.
 */
public class SilverSwordItem extends SwordItem {
    public SilverSwordItem(Properties properties) {
        super(ModTiers.SILVER, properties);
    }
}
