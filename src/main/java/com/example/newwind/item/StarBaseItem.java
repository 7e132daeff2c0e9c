package com.example.newwind.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The fallen star rebuilt from its four fragments. It upgrades a diamond axe into the fallen star
 * axe and repairs that axe.
 */
public class StarBaseItem extends Item {
    public StarBaseItem(Item.Properties properties) {
        super(properties);
    }

    // A star shines, so it always has the enchantment glint
    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
