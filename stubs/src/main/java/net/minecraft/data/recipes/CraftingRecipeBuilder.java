// Stand-in for Minecraft's CraftingRecipeBuilder (base of recipe builders, here holding the JSON), for the newwind mod.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public abstract class CraftingRecipeBuilder implements RecipeBuilder {
    protected final JsonObject json = new JsonObject();
    private final Item result;
    private final int count;

    CraftingRecipeBuilder(String type, String category, ItemLike result, int count) {
        json.addProperty("type", type);
        if (category != null) json.addProperty("category", category);
        this.result = result.asItem();
        this.count = count;
    }

    /**
     * Criteria are dropped and save needs none; vanilla records them and throws when a recipe has
     * no unlock criterion.
     */
    @Override public CraftingRecipeBuilder unlockedBy(String name, JsonObject criterion) { return this; }
    @Override public Item getResult() { return result; }

    @Override
    public void save(RecipeOutput output, ResourceLocation id) {
        JsonObject r = new JsonObject();
        r.addProperty("count", count);
        r.addProperty("id", RecipeBuilder.getDefaultRecipeId(result).toString());
        json.add("result", r);
        output.accept(id, json);
    }
}
