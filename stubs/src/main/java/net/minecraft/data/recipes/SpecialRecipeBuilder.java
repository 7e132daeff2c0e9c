// Stand-in for Minecraft's SpecialRecipeBuilder (code-only recipe datagen), for the newwind mod.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.*;

public class SpecialRecipeBuilder {
    private final Function<CraftingBookCategory, Recipe<?>> factory;

    public SpecialRecipeBuilder(Function<CraftingBookCategory, Recipe<?>> factory) { this.factory = factory; }

    public static SpecialRecipeBuilder special(Function<CraftingBookCategory, Recipe<?>> factory) { return new SpecialRecipeBuilder(factory); }

    /**
     * Passes a type-and-category JSON object, unlike Minecraft, which passes the built recipe
     * itself.
     */
    public void save(RecipeOutput output, String id) {
        JsonObject json = new JsonObject();
        json.addProperty("type", BuiltInRegistries.RECIPE_SERIALIZER.getKey(factory.apply(CraftingBookCategory.MISC).getSerializer()).toString());
        json.addProperty("category", "misc");
        output.accept(ResourceLocation.parse(id), json);
    }
}
