/*
 * Defines brine as a fluid. One FluidType holds the shared physical and sound traits, and a source
 * fluid and a flowing fluid are built from a common Properties object that also links the placed
 * block and the bucket. Each register call only stores a supplier that the registry runs later, so
 * the fluids can refer to Properties and to blocks and items that do not exist yet when the class
 * loads.
 */
package com.example.newwind.registry;

import com.example.newwind.config.NewWindConfig;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModFluids {
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "newwind");
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(BuiltInRegistries.FLUID, "newwind");

    /**
     * Both brine fluids share this type. A fall distance modifier of 0 means entities inside brine
     * stop building up fall damage.
     */
    public static final Supplier<FluidType> BRINE_TYPE = FLUID_TYPES.register("brine",
            () -> new FluidType(FluidType.Properties.create()
                    .descriptionId("fluid.newwind.brine")
                    .fallDistanceModifier(0)
                    .canExtinguish(true)
                    .canSwim(true)
                    .canDrown(true)
                    .supportsBoating(true)
                    .canHydrate(true)
                    .density(1100)
                    .viscosity(1100)
                    .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
                    .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY)
                    .sound(SoundActions.FLUID_VAPORIZE, SoundEvents.FIRE_EXTINGUISH)));

    /**
     * BRINE_PROPERTIES is declared further down. The qualified name lets this lambda refer to it,
     * and it already holds a value when the registry calls the supplier, because static
     * initialisation has finished by then.
     */
    public static final Supplier<FlowingFluid> SOURCE_BRINE = FLUIDS.register("brine", () ->
            new BaseFlowingFluid.Source(ModFluids.BRINE_PROPERTIES) {
                @Override
                public boolean canConvertToSource(FluidState state, Level level, BlockPos pos) {
                    // The config value is read on every check, so changing it takes effect at
                    // once. When it is true, brine refills between sources like water; when it is
                    // false, brine never creates new sources.
                    return NewWindConfig.INFINITE_BRINE.get();
                }
            });

    public static final Supplier<FlowingFluid> FLOWING_BRINE = FLUIDS.register("flowing_brine", () ->
            new BaseFlowingFluid.Flowing(ModFluids.BRINE_PROPERTIES) {
                @Override
                public boolean canConvertToSource(FluidState state, Level level, BlockPos pos) {
                    // Returns the same answer as the source fluid, so the outcome does not depend
                    // on which of the two fluids is asked.
                    return NewWindConfig.INFINITE_BRINE.get();
                }
            });

    /**
     * Block and bucket stay suppliers because those holders resolve only after registration.
     */
    public static final BaseFlowingFluid.Properties BRINE_PROPERTIES = new BaseFlowingFluid.Properties(
            BRINE_TYPE, SOURCE_BRINE, FLOWING_BRINE)
            .block(() -> ModBlocks.BRINE_BLOCK.get())
            .bucket(() -> ModItems.BRINE_BUCKET.get());
}
