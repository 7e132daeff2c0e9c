/*
 * Feeds the EMI recipe viewer with display-only entries: world-interaction diagrams for the brine
 * and salt processes, info pages for five mod items, and a generated salting crafting recipe for
 * each registered food item. register builds the shared EmiStack instances once and hands them to
 * three helpers, so all entries show the same stacks. Nothing here changes gameplay; it only adds
 * entries for EMI to show.
 */
package com.example.newwind.compat.emi;

import com.example.newwind.registry.ModDataComponents;
import com.example.newwind.registry.ModItems;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiCraftingRecipe;
import dev.emi.emi.api.recipe.EmiInfoRecipe;
import dev.emi.emi.api.recipe.EmiWorldInteractionRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@EmiEntrypoint
public class NewWindEmiPlugin implements EmiPlugin {

    @Override
    public void register(EmiRegistry registry) {
        // These stacks are built once and reused by all three helpers; the salt stack also becomes
        // the second ingredient of every salting recipe.
        EmiStack saltStack = EmiStack.of(ModItems.SALT_POWDER.get());
        EmiStack brineBucket = EmiStack.of(ModItems.BRINE_BUCKET.get());
        EmiStack fossilSaltBlock = EmiStack.of(ModItems.FOSSIL_SALT_BLOCK_ITEM.get());
        EmiStack aromaticCandle = EmiStack.of(ModItems.AROMATIC_CANDLE_ITEM.get());
        EmiStack incense = EmiStack.of(ModItems.INCENSE.get());

        registerWorldInteractions(registry, saltStack, brineBucket, fossilSaltBlock);
        registerInfoRecipes(registry, saltStack, brineBucket, fossilSaltBlock, aromaticCandle, incense);
        registerSaltingRecipes(registry, saltStack);
    }

    /**
     * Adds four world-interaction entries, each with one left input, one right input and one
     * output; every id path begins with a slash, the form EMI expects for ids of recipes it
     * generates rather than loads.
     */
    private static void registerWorldInteractions(
            EmiRegistry registry,
            EmiStack saltStack,
            EmiStack brineBucket,
            EmiStack fossilSaltBlock
    ) {
        // 使用世界交互配方展示“盐水制盐”流程（蒸发）。
        registry.addRecipe(EmiWorldInteractionRecipe.builder()
                .id(ResourceLocation.fromNamespaceAndPath("newwind", "/world_evaporate_brine"))
                .leftInput(brineBucket)
                .rightInput(EmiStack.of(Items.CAMPFIRE), true)
                .output(saltStack)
                .build());

        // 盐水（世界交互）：铜块 -> 斑驳的铜块。
        registry.addRecipe(EmiWorldInteractionRecipe.builder()
                .id(ResourceLocation.fromNamespaceAndPath("newwind", "/world_oxidize_copper"))
                .leftInput(EmiStack.of(Items.COPPER_BLOCK))
                .rightInput(brineBucket, true)
                .output(EmiStack.of(Items.EXPOSED_COPPER))
                .build());

        // 远古盐（世界交互）：溶解盐块。
        registry.addRecipe(EmiWorldInteractionRecipe.builder()
                .id(ResourceLocation.fromNamespaceAndPath("newwind", "/world_dissolve_salt"))
                .leftInput(fossilSaltBlock)
                .rightInput(EmiStack.of(Items.WATER_BUCKET), true)
                .output(brineBucket)
                .build());

        // 盐水（世界交互）：取瓶装盐水。
        registry.addRecipe(EmiWorldInteractionRecipe.builder()
                .id(ResourceLocation.fromNamespaceAndPath("newwind", "/world_fill_brine_bottle"))
                .leftInput(brineBucket)
                .rightInput(EmiStack.of(Items.GLASS_BOTTLE), true)
                .output(EmiStack.of(ModItems.BRINE_BOTTLE.get()))
                .build());
    }

    /**
     * Each entry pairs one stack with a single translated description line under its own
     * slash-prefixed id, so a new page needs both a new id and a matching translation key.
     */
    private static void registerInfoRecipes(
            EmiRegistry registry,
            EmiStack saltStack,
            EmiStack brineBucket,
            EmiStack fossilSaltBlock,
            EmiStack aromaticCandle,
            EmiStack incense
    ) {
        // 盐水简介。
        registry.addRecipe(new EmiInfoRecipe(
                List.of(brineBucket),
                List.of(Component.translatable("jei.newwind.brine_desc")),
                ResourceLocation.fromNamespaceAndPath("newwind", "/info_brine")
        ));

        // 远古盐简介。
        registry.addRecipe(new EmiInfoRecipe(
                List.of(fossilSaltBlock),
                List.of(Component.translatable("jei.newwind.salt_block_desc")),
                ResourceLocation.fromNamespaceAndPath("newwind", "/info_fossil_salt")
        ));

        // 盐简介。
        registry.addRecipe(new EmiInfoRecipe(
                List.of(saltStack),
                List.of(Component.translatable("jei.newwind.salt_powder_desc")),
                ResourceLocation.fromNamespaceAndPath("newwind", "/info_salt_powder")
        ));

        // 香薰蜡烛简介。
        registry.addRecipe(new EmiInfoRecipe(
                List.of(aromaticCandle),
                List.of(Component.translatable("jei.newwind.aromatic_candle_desc")),
                ResourceLocation.fromNamespaceAndPath("newwind", "/info_candle")
        ));

        // 香薰简介。
        registry.addRecipe(new EmiInfoRecipe(
                List.of(incense),
                List.of(Component.translatable("jei.newwind.incense_desc")),
                ResourceLocation.fromNamespaceAndPath("newwind", "/info_incense")
        ));
    }

    /**
     * Walks the whole item registry and, for each item whose default stack has food data, shows a
     * recipe in which that food plus salt yields the same food with the salted flag set.
     */
    private static void registerSaltingRecipes(EmiRegistry registry, EmiIngredient salt) {
        // 动态腌制配方（沿用现有 DataComponent 机制）。
        for (Item item : BuiltInRegistries.ITEM) {
            ItemStack baseFood = new ItemStack(item);
            // Items without food data are skipped, and salt powder is excluded even if it has food
            // data; e.g. an apple passes while stone is skipped.
            if (!baseFood.has(DataComponents.FOOD) || baseFood.is(ModItems.SALT_POWDER.get())) {
                continue;
            }

            // The copy keeps every component of the base stack and only adds the salted flag, the
            // same component the slot overlay checks.
            ItemStack saltedFood = baseFood.copy();
            saltedFood.set(ModDataComponents.IS_SALTED.get(), true);
            ResourceLocation regName = BuiltInRegistries.ITEM.getKey(item);
            // Only the item's path is used, with slashes turned into underscores; e.g.
            // minecraft:cooked_beef gives newwind:/salting_cooked_beef.
            ResourceLocation recipeId = ResourceLocation.fromNamespaceAndPath(
                    "newwind",
                    "/salting_" + regName.getPath().replace("/", "_")
            );

            // The final true marks the recipe as shapeless, so the two inputs have no fixed grid
            // positions.
            registry.addRecipe(new EmiCraftingRecipe(
                    List.of(EmiStack.of(baseFood), salt),
                    EmiStack.of(saltedFood),
                    recipeId,
                    true
            ));
        }
    }
}
