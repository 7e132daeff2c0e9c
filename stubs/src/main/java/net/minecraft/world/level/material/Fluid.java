// Stand-in for Minecraft's Fluid (a fluid type with its states), for the newwind mod.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.*;

/**
 * Subclasses here implement only isSource, getAmount and createLegacyBlock, unlike Minecraft's
 * Fluid, which also requires flow, ticking, bucket and shape methods.
 */
public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> b = new StateDefinition.Builder<>(this);
        createFluidStateDefinition(b);
        stateDefinition = b.create(FluidState::new);
        registerDefaultState(stateDefinition.any());
    }
    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> b) {}
    protected final void registerDefaultState(FluidState s) { defaultFluidState = s; }
    public final FluidState defaultFluidState() { return defaultFluidState; }
    public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.wrapAsHolder(this).is(tag); }
    public abstract boolean isSource(FluidState s);
    public abstract int getAmount(FluidState s);
    protected abstract BlockState createLegacyBlock(FluidState s);
}
