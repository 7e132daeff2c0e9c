// Stand-in for Minecraft's DataComponents (vanilla component types), for the newwind mod.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Bare instances, never registered and without codecs, unlike Minecraft's component types.
 */
public class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>(), MAX_DAMAGE = new DataComponentType<>(), DAMAGE = new DataComponentType<>();
    public static final DataComponentType<Rarity> RARITY = new DataComponentType<>();
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>();
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>();
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>();
    public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>();
}
