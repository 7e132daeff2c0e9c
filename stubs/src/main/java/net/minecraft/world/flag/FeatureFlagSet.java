// Stand-in for Minecraft's FeatureFlagSet (a set of enabled feature flags; all are on here), for the newwind mod.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
