// Stand-in for Minecraft's RecipeInput (recipe input items), for the newwind mod.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput {
    ItemStack getItem(int index);
    int size();
}
