// Stand-in for Minecraft's ItemAttributeModifiers (weapon damage and speed), for the newwind mod.
package net.minecraft.world.item.component;

public record ItemAttributeModifiers(double attackDamage, double attackSpeed) {
}
