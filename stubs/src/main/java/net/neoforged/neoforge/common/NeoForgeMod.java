// Stand-in for NeoForgeMod (NeoForge's own content: the vanilla fluid types), for the newwind mod.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class NeoForgeMod {
    public static final Holder<FluidType> LAVA_TYPE = Registry.registerForHolder(NeoForgeRegistries.FLUID_TYPES,
            ResourceLocation.withDefaultNamespace("lava"), new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.lava")));
}
