// Stand-in for NeoForge's IClientFluidTypeExtensions (how a fluid type is drawn), for the newwind mod.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;

public interface IClientFluidTypeExtensions {
    default ResourceLocation getStillTexture() { return null; }
    default ResourceLocation getFlowingTexture() { return null; }
    default int getTintColor() { return 0xFFFFFFFF; }
}
