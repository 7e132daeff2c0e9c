// Stand-in for Minecraft's RecipeSerializer (recipe type id), for the newwind mod.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T extends Recipe<?>> {
}
