// Stand-in for Minecraft's RecipeType (recipe kind), for the newwind mod.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
