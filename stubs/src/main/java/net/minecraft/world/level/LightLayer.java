// Stand-in for Minecraft's LightLayer (sky or block light), for the newwind mod.
package net.minecraft.world.level;

public enum LightLayer { SKY, BLOCK }
