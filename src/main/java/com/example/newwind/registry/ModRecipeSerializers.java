/*
 * Registers the serializer for salting recipes as newwind:salting in the recipe serializer
 * registry.
 */
package com.example.newwind.registry;

import com.example.newwind.recipe.SaltingRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "newwind");

    /**
     * SimpleCraftingRecipeSerializer builds each recipe from only a crafting book category, so
     * SaltingRecipe::new must accept one and the recipe JSON carries nothing else.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<SaltingRecipe>> SALTING_RECIPE =
            SERIALIZERS.register("salting", () -> new SimpleCraftingRecipeSerializer<>(SaltingRecipe::new));
}
