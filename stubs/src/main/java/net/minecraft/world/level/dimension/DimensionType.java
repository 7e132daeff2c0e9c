// Stand-in for Minecraft's DimensionType (a dimension's fixed traits), for the newwind mod.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasSkyLight, boolean hasFixedTime) {}
