// Stand-in for Minecraft's DamageType (a kind of damage), for the newwind mod.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
