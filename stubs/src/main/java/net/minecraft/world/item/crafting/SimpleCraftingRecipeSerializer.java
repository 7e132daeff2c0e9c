// Stand-in for Minecraft's SimpleCraftingRecipeSerializer (serializer of a code-only recipe), for the newwind mod.
package net.minecraft.world.item.crafting;

public class SimpleCraftingRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    public SimpleCraftingRecipeSerializer(Factory<T> constructor) {}

    public interface Factory<T extends CustomRecipe> {
        T create(CraftingBookCategory category);
    }
}
