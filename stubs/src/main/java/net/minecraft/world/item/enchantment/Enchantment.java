// Stand-in for Minecraft's Enchantment (enchantment entry), for the newwind mod.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
}
