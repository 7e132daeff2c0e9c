// Stand-in for Minecraft's CraftingBookCategory (recipe book group), for the newwind mod.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory { BUILDING, REDSTONE, EQUIPMENT, MISC }
