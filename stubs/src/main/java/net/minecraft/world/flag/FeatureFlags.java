// Stand-in for Minecraft's FeatureFlags (experimental feature toggles), for the newwind mod.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry();
}
