// Stand-in for Minecraft's Fluids (the vanilla fluids), for the newwind mod.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

public class Fluids {
    /**
     * Water and lava use BaseFlowingFluid with a null fluid type, not Minecraft's own fluid
     * classes.
     */
    private static final BaseFlowingFluid.Properties WATER_P = new BaseFlowingFluid.Properties(() -> null, () -> Fluids.WATER, () -> Fluids.FLOWING_WATER).block(() -> Blocks.WATER),
            LAVA_P = new BaseFlowingFluid.Properties(() -> null, () -> Fluids.LAVA, () -> Fluids.FLOWING_LAVA).block(() -> Blocks.LAVA);
    public static final Fluid EMPTY = reg("empty", new Fluid() {
        @Override public boolean isSource(FluidState s) { return false; }
        @Override public int getAmount(FluidState s) { return 0; }
        @Override protected BlockState createLegacyBlock(FluidState s) { return Blocks.AIR.defaultBlockState(); }
    });
    public static final FlowingFluid FLOWING_WATER = reg("flowing_water", new BaseFlowingFluid.Flowing(WATER_P)), WATER = reg("water", new BaseFlowingFluid.Source(WATER_P)),
            FLOWING_LAVA = reg("flowing_lava", new BaseFlowingFluid.Flowing(LAVA_P)), LAVA = reg("lava", new BaseFlowingFluid.Source(LAVA_P));

    static {
        // Set in code here; Minecraft loads fluid tags from data packs.
        BuiltInRegistries.FLUID.addToTag(FluidTags.WATER, WATER, FLOWING_WATER);
        BuiltInRegistries.FLUID.addToTag(FluidTags.LAVA, LAVA, FLOWING_LAVA);
    }

    private static <T extends Fluid> T reg(String id, T f) { return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(id), f); }
}
