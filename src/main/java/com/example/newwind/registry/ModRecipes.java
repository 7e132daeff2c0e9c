/*
 * Registers a salting recipe serializer under the key "salting", addressing the registry through
 * its BuiltInRegistries object rather than its resource key.
 */
package com.example.newwind.registry;

import com.example.newwind.recipe.SaltingRecipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "newwind");

    /**
     * The holder keeps the concrete SimpleCraftingRecipeSerializer type, so callers get it back
     * from get() without a cast.
     */
    public static final DeferredHolder<RecipeSerializer<?>, SimpleCraftingRecipeSerializer<SaltingRecipe>> SALTING_SERIALIZER =
            SERIALIZERS.register("salting", () -> new SimpleCraftingRecipeSerializer<>(SaltingRecipe::new));
}
