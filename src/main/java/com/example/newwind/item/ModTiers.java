package com.example.newwind.item;

import com.example.newwind.registry.ModItems;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

/**
 * Tool tiers of the mod.
 */
public class ModTiers {
    // Mines what iron mines; the other values sit between iron and diamond. Repaired with silver ingots.
    public static final Tier SILVER = new SimpleTier(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            600,       // Durability
            7.0F,      // Speed
            2.5F,      // Attack Damage Bonus
            12,        // Enchantability
            () -> Ingredient.of(ModItems.SILVER_INGOT.get()));
}
