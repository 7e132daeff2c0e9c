// Stand-in for Minecraft's FlowingFluid (a fluid with source and flowing forms; no flow is simulated), for the newwind mod.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty FALLING = BlockStateProperties.FALLING;
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_FLOWING;

    @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> b) { b.add(FALLING); }
    public abstract Fluid getFlowing();
    public abstract Fluid getSource();
    public FluidState getFlowing(int amount, boolean falling) { return getFlowing().defaultFluidState().setValue(LEVEL, amount).setValue(FALLING, falling); }
    public FluidState getSource(boolean falling) { return getSource().defaultFluidState().setValue(FALLING, falling); }
    /**
     * Always false, so no fluid here makes new sources; Minecraft's water can, subject to a game
     * rule.
     */
    public boolean canConvertToSource(FluidState s, Level l, BlockPos p) { return false; }
    protected static int getLegacyLevel(FluidState s) { return s.isSource() ? 0 : 8 - Math.min(s.getAmount(), 8) + (s.getValue(FALLING) ? 8 : 0); }
}
