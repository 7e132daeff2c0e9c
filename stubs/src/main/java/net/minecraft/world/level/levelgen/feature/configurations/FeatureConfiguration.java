// Stand-in for Minecraft's FeatureConfiguration (a feature's settings), for the newwind mod.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {}
