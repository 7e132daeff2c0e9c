/*
 * Defines a crafting recipe that seasons one food item with one salt powder, wherever the two sit
 * in the grid. matches accepts a grid holding exactly those two non-empty stacks and nothing else,
 * and it rejects food that already carries the salted marker. assemble then copies the food, sets
 * that marker and raises both nutrition and saturation by 2. The marker written by assemble is the
 * same one matches checks, so each food can be seasoned only once.
 */
package com.example.newwind.recipe;

import com.example.newwind.registry.ModDataComponents;
import com.example.newwind.registry.ModItems;
import com.example.newwind.registry.ModRecipeSerializers;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class SaltingRecipe extends CustomRecipe {

    public SaltingRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int saltCount = 0;
        int foodCount = 0;

        // 遍历网格中的所有物品
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (!stack.isEmpty()) {
                // 如果是盐粉，计数+1
                if (stack.is(ModItems.SALT_POWDER.get())) {
                    saltCount++;
                }
                // 如果是可食用物品，计数+1
                else if (stack.has(DataComponents.FOOD)) {
                    // 已经调味过的不能再调味
                    if (stack.has(ModDataComponents.IS_SALTED.get())) {
                        // Rejecting marked food stops the +2 bonus from assemble from stacking
                        // over repeated crafts.
                        return false;
                    }
                    foodCount++;
                }
                // 其他物品，配方不匹配
                else {
                    return false;
                }
            }
        }

        // 恰好1个盐粉和1个可食用物品
        return saltCount == 1 && foodCount == 1;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack foodStack = ItemStack.EMPTY;

        // 找到食物物品
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            // The salt check matters only if salt powder also has a food component. matches counts
            // such a stack as salt first, and this test skips it in the same way.
            if (!stack.isEmpty() && stack.has(DataComponents.FOOD) && !stack.is(ModItems.SALT_POWDER.get())) {
                // copy() leaves the grid's stack untouched; without it, the component changes
                // below would alter the ingredient itself.
                foodStack = stack.copy();
                break;
            }
        }

        if (foodStack.isEmpty()) {
            // Reached only when assemble runs without a successful matches, since a match always
            // leaves one food stack in the grid.
            return ItemStack.EMPTY;
        }

        // 设置输出数量为1（只处理单个食物）
        foodStack.setCount(1);

        // 给食物添加调味标签
        foodStack.set(ModDataComponents.IS_SALTED.get(), true);

        // 提升食物品质
        FoodProperties oldFood = foodStack.get(DataComponents.FOOD);
        if (oldFood != null) {
            // In 1.21.1 saturation() is the saturation itself, not a modifier, so both values
            // simply gain 2. Example: bread 5 / 6.0 becomes 7 / 8.0.
            int newNutrition = oldFood.nutrition() + 2; // 增加2点饥饿值
            float newSaturation = oldFood.saturation() + 2.0f; // 增加2.0点饱和度

            // Every other field is carried over unchanged, so eating time, the item left after
            // eating and the effects stay as they were.
            FoodProperties newFood = new FoodProperties(
                newNutrition,
                newSaturation,
                oldFood.canAlwaysEat(),
                oldFood.eatSeconds(),
                oldFood.usingConvertsTo(),
                oldFood.effects()
            );
            foodStack.set(DataComponents.FOOD, newFood);
        }

        return foodStack;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true; // 任何尺寸的工作台都可以
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipeSerializers.SALTING_RECIPE.get();
    }

    /**
     * Every slot is set to EMPTY, so the normal crafting remainder of an item does not come back
     * to the player after this craft.
     */
    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // 不留下任何剩余物品
        return NonNullList.withSize(input.size(), ItemStack.EMPTY);
    }
}
