// Stand-in for Minecraft's ShapelessRecipeBuilder (shapeless recipe datagen), for the newwind mod.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends CraftingRecipeBuilder {
    private final JsonArray ingredients = new JsonArray();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super("minecraft:crafting_shapeless", category.bookCategory, result, count);
        json.add("ingredients", ingredients);
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) { return shapeless(category, result, 1); }
    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) { return new ShapelessRecipeBuilder(category, result, count); }

    public ShapelessRecipeBuilder requires(ItemLike item) { return requires(item, 1); }
    public ShapelessRecipeBuilder requires(ItemLike item, int quantity) {
        for (int i = 0; i < quantity; i++) ingredients.add(Ingredient.of(item).toJson());
        return this;
    }
}
