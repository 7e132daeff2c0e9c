// Stand-in for Minecraft's SimpleCraftingRecipeSerializer (serializer of a code-only recipe), for the newwind mod.
package net.minecraft.world.item.crafting;

public class SimpleCraftingRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    private final Factory<T> constructor;

    public SimpleCraftingRecipeSerializer(Factory<T> constructor) { this.constructor = constructor; }
    // Plays the part of codec().parse on a recipe JSON's optional "category".
    public T fromJson(com.google.gson.JsonObject json) { return constructor.create(json.has("category") ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase()) : CraftingBookCategory.MISC); }

    public interface Factory<T extends CustomRecipe> {
        T create(CraftingBookCategory category);
    }
}
