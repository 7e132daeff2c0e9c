// Stand-in for Minecraft's FeatureFlagRegistry (the known feature flags), for the newwind mod.
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    public FeatureFlagSet allFlags() { return new FeatureFlagSet(); }
}
