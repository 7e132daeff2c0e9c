package com.example.newwind.item;

import net.minecraft.world.item.Item;

/**
 * A bottle of brine. It carries brine for the cauldron interactions (see CauldronSetupEventHandler)
 * and the EMI recipes.
 */
public class BrineBottleItem extends Item {
    public BrineBottleItem(Item.Properties properties) {
        super(properties);
    }
}
