// Stand-in for Minecraft's SmithingTransformRecipeBuilder (smithing recipe datagen), for the newwind mod.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

public class SmithingTransformRecipeBuilder extends CraftingRecipeBuilder {
    private SmithingTransformRecipeBuilder(Ingredient template, Ingredient base, Ingredient addition, Item result) {
        super("minecraft:smithing_transform", null, result, 1);
        json.add("addition", addition.toJson());
        json.add("base", base.toJson());
        json.add("template", template.toJson());
    }

    public static SmithingTransformRecipeBuilder smithing(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) {
        return new SmithingTransformRecipeBuilder(template, base, addition, result);
    }
    /**
     * The criterion is dropped; vanilla records it and throws on save when none was given.
     */
    public SmithingTransformRecipeBuilder unlocks(String name, JsonObject criterion) { return this; }
    @Override public void save(RecipeOutput output, String id) { save(output, ResourceLocation.parse(id)); }
}
