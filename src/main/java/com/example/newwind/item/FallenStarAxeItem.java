package com.example.newwind.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Tier;

/**
 * The axe forged with a star base. Infected zombies do not wear it down, and one killed with it
 * leaves no incubator (ZombieInfectionHandler).
 */
public class FallenStarAxeItem extends AxeItem {
    public FallenStarAxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
