// Stand-in for Minecraft's RecipeBuilder (recipe datagen), for the newwind mod.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public interface RecipeBuilder {
    /**
     * Takes the criterion as raw JSON; vanilla takes a Criterion object.
     */
    RecipeBuilder unlockedBy(String name, JsonObject criterion);

    Item getResult();

    void save(RecipeOutput output, ResourceLocation id);

    default void save(RecipeOutput output) { save(output, getDefaultRecipeId(getResult())); }

    default void save(RecipeOutput output, String id) {
        ResourceLocation location = ResourceLocation.parse(id);
        if (location.equals(getDefaultRecipeId(getResult()))) throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        save(output, location);
    }

    static ResourceLocation getDefaultRecipeId(ItemLike item) { return BuiltInRegistries.ITEM.getKey(item.asItem()); }
}
