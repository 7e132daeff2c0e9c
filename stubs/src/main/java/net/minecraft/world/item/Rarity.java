// Stand-in for Minecraft's Rarity (item rarity), for the newwind mod.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
