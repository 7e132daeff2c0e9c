// Stand-in for NeoForge's BaseFlowingFluid (a modded source/flowing fluid pair), for the newwind mod.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Properties properties;

    protected BaseFlowingFluid(Properties p) { properties = p; }
    public FluidType getFluidType() { return properties.fluidType.get(); }
    @Override public Fluid getFlowing() { return properties.flowing.get(); }
    @Override public Fluid getSource() { return properties.still.get(); }
    @Override protected BlockState createLegacyBlock(FluidState s) { return properties.block.get().defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(s)); }

    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties p) { super(p); registerDefaultState(stateDefinition.any().setValue(LEVEL, 7)); }
        @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> b) { super.createFluidStateDefinition(b); b.add(LEVEL); }
        @Override public int getAmount(FluidState s) { return s.getValue(LEVEL); }
        @Override public boolean isSource(FluidState s) { return false; }
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties p) { super(p); }
        @Override public int getAmount(FluidState s) { return 8; }
        @Override public boolean isSource(FluidState s) { return true; }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still, flowing;
        private Supplier<? extends LiquidBlock> block;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) { this.fluidType = fluidType; this.still = still; this.flowing = flowing; }
        /**
         * The bucket supplier is dropped in this stub; NeoForge's Properties keeps it, and the
         * fluid's getBucket returns that item.
         */
        public Properties bucket(Supplier<? extends Item> b) { return this; }
        public Properties block(Supplier<? extends LiquidBlock> b) { block = b; return this; }
    }
}
