// Stand-in for Minecraft's ShapedRecipeBuilder (shaped recipe datagen), for the newwind mod.
package net.minecraft.data.recipes;

import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder extends CraftingRecipeBuilder {
    private final JsonObject key = new JsonObject();
    private final JsonArray pattern = new JsonArray();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) { super("minecraft:crafting_shaped", category.bookCategory, result, count); }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) { return shaped(category, result, 1); }
    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) { return new ShapedRecipeBuilder(category, result, count); }

    public ShapedRecipeBuilder define(Character symbol, TagKey<Item> tag) { return define(symbol, Ingredient.of(tag)); }
    public ShapedRecipeBuilder define(Character symbol, ItemLike item) { return define(symbol, Ingredient.of(item)); }
    public ShapedRecipeBuilder define(Character symbol, Ingredient ingredient) {
        if (key.has(symbol.toString())) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        key.add(symbol.toString(), ingredient.toJson());
        return this;
    }
    public ShapedRecipeBuilder pattern(String row) { pattern.add(row); return this; }

    @Override
    public void save(RecipeOutput output, ResourceLocation id) {
        // Only undefined symbols fail here; vanilla also rejects an empty pattern, rows of unequal
        // width, defined symbols the pattern never uses and a space as a symbol.
        for (JsonElement row : pattern) for (char c : row.getAsString().toCharArray())
            if (c != ' ' && !key.has(String.valueOf(c))) throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + c + "'");
        json.add("key", key);
        json.add("pattern", pattern);
        super.save(output, id);
    }
}
