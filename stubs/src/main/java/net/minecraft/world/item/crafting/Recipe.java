// Stand-in for Minecraft's Recipe (matches and assembles), for the newwind mod.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);
    ItemStack assemble(T input, HolderLookup.Provider registries);
    boolean canCraftInDimensions(int width, int height);
    RecipeSerializer<?> getSerializer();
    /**
     * Unlike Minecraft, no crafting remainder such as an empty bucket is returned.
     */
    default NonNullList<ItemStack> getRemainingItems(T input) { return NonNullList.withSize(input.size(), ItemStack.EMPTY); }
}
