// Stand-in for Minecraft's RecipeProvider (recipe datagen), for the newwind mod.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider recipePathProvider;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) { recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe"); }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Set<ResourceLocation> ids = new HashSet<>();
        // Only recipe JSON is written; vanilla also writes an unlock advancement for each recipe.
        buildRecipes((id, recipe) -> {
            if (!ids.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
            DataProvider.saveStable(output, recipe, recipePathProvider.json(id));
        });
        return CompletableFuture.completedFuture(null);
    }

    protected abstract void buildRecipes(RecipeOutput output);

    /**
     * Builds the trigger JSON directly, where vanilla returns a Criterion.
     */
    protected static JsonObject has(ItemLike item) {
        JsonObject criterion = new JsonObject();
        criterion.addProperty("trigger", "minecraft:inventory_changed");
        criterion.addProperty("item", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        return criterion;
    }

    @Override public String getName() { return "Recipes"; }
}
