/*
 * Generates the mod's crafting, smelting, blasting, smithing and special recipes during data
 * generation. The constructor hands the pack output and registry lookup to the base provider,
 * which calls buildRecipes and writes each saved recipe through the given RecipeOutput. Most
 * recipes revolve around silver: nugget, ingot and block conversions in both directions, ore
 * smelting, silver weapons, arrows and a candle. The star base built here is the addition input of
 * the fallen star axe smithing recipe, and a code-defined salting recipe is registered last.
 */
package com.example.newwind.datagen;

import com.example.newwind.recipe.SaltingRecipe;
import com.example.newwind.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.data.recipes.SpecialRecipeBuilder;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class ModRecipeProvider extends RecipeProvider {

    /**
     * The registries future is only passed to the base class; nothing in this class reads it.
     */
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Each save writes one recipe under a resource id. save(output, name) uses the given name,
     * while save(output) alone derives the id from the result item, so the several recipes that
     * all yield a silver ingot each carry an explicit name to keep their ids distinct.
     */
    @Override
    protected void buildRecipes(RecipeOutput output) {
        // 9个银粒 -> 1个银锭
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.SILVER_INGOT.get())
                .requires(ModItems.SILVER_NUGGET.get(), 9)
                .unlockedBy("has_silver_nugget", has(ModItems.SILVER_NUGGET.get()))
                .save(output, "silver_ingot_from_nuggets");

        // 1个银锭 -> 9个银粒
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.SILVER_NUGGET.get(), 9)
                .requires(ModItems.SILVER_INGOT.get())
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output, "silver_nuggets_from_ingot");

        // 银锭 9个 -> 1个银块
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModItems.SILVER_BLOCK_ITEM.get())
                .pattern("III")
                .pattern("III")
                .pattern("III")
                .define('I', ModItems.SILVER_INGOT.get())
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output, "silver_block");

        // 1个银块 -> 9个银锭
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 9)
                .requires(ModItems.SILVER_BLOCK_ITEM.get())
                .unlockedBy("has_silver_block", has(ModItems.SILVER_BLOCK_ITEM.get()))
                .save(output, "silver_ingot_from_block");

        // 熔炼/高炉
        Ingredient silverSmeltables = Ingredient.of(
                ModItems.RAW_SILVER.get(),
                ModItems.SILVER_ORE_ITEM.get(),
                ModItems.DEEPSLATE_SILVER_ORE_ITEM.get()
        );

        // One Ingredient covers raw silver and both ore items, so one recipe id serves all three
        // inputs. Each smelt gives one ingot and 0.7 experience after 200 ticks (10 seconds at 20
        // ticks per second). The unlock criterion checks for raw silver only.
        SimpleCookingRecipeBuilder.smelting(silverSmeltables, RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 0.7F, 200)
                .unlockedBy("has_silver_ore", has(ModItems.RAW_SILVER.get()))
                .save(output, "silver_ingot_from_smelting");

        // Same inputs and experience as the furnace recipe but 100 ticks, half the furnace time;
        // its own name keeps its id apart from the smelting recipe.
        SimpleCookingRecipeBuilder.blasting(silverSmeltables, RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 0.7F, 100)
                .unlockedBy("has_silver_ore", has(ModItems.RAW_SILVER.get()))
                .save(output, "silver_ingot_from_blasting");

        // 银剑
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SILVER_SWORD.get())
                .pattern("S").pattern("S").pattern("T")
                .define('S', ModItems.SILVER_INGOT.get())
                .define('T', Items.STICK)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银斧
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SILVER_AXE.get())
                .pattern("SS")
                .pattern("ST")
                .pattern(" T")
                .define('S', ModItems.SILVER_INGOT.get())
                .define('T', Items.STICK)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);


        // --- 银箭 ---
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SILVER_ARROW.get(), 4)
                .pattern("N")
                .pattern("S")
                .pattern("F")
                .define('N', ModItems.SILVER_NUGGET.get())
                .define('S', Items.STICK)
                .define('F', Items.FEATHER)
                .unlockedBy("has_silver_nugget", has(ModItems.SILVER_NUGGET.get()))
                .save(output);

        // 艾灸蜡烛：FFF NCN NNN
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, ModItems.AROMATIC_CANDLE_ITEM.get())
                .pattern("FFF")
                .pattern("NCN")
                .pattern("NNN")
                .define('C', Items.CANDLE)
                .define('F', ItemTags.SMALL_FLOWERS) // 随便一朵花
                .define('N', ModItems.SILVER_NUGGET.get())
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // The four fragments surround a silver ingot in a plus shape with empty corners, and the
        // unlock fires on the top fragment alone. The result feeds the smithing recipe below as
        // its addition.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.STAR_BASE.get())
                .pattern(" T ")
                .pattern("LSR")
                .pattern(" B ")
                .define('T', ModItems.STAR_FRAGMENT_TOP.get())
                .define('B', ModItems.STAR_FRAGMENT_BOTTOM.get())
                .define('L', ModItems.STAR_FRAGMENT_LEFT.get())
                .define('R', ModItems.STAR_FRAGMENT_RIGHT.get())
                .define('S', ModItems.SILVER_INGOT.get())
                .unlockedBy("has_star_fragment", has(ModItems.STAR_FRAGMENT_TOP.get()))
                .save(output);

        // Arguments run template, base, addition: a netherite upgrade template plus a star base
        // turns a diamond axe into the fallen star axe, which takes the place of the axe in the
        // smithing output.
        SmithingTransformRecipeBuilder.smithing(
                        Ingredient.of(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE),
                        Ingredient.of(Items.DIAMOND_AXE),
                        Ingredient.of(ModItems.STAR_BASE.get()),
                        RecipeCategory.COMBAT,
                        ModItems.FALLEN_STAR_AXE.get()
                )
                .unlocks("has_star_base", has(ModItems.STAR_BASE.get()))
                .save(output, "fallen_star_axe_smithing");

        // A special recipe stores no ingredient list; the saved entry only names the recipe type,
        // and SaltingRecipe's own code decides what matches and what it produces.
        SpecialRecipeBuilder.special(SaltingRecipe::new)
                .save(output, "salting_food");
    }
}
