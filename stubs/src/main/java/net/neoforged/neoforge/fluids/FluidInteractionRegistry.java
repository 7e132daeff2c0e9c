// Stand-in for NeoForge's FluidInteractionRegistry (recorded fluid-meets-fluid results), for the newwind mod.
package net.neoforged.neoforge.fluids;

import java.util.*;
import java.util.function.Function;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public final class FluidInteractionRegistry {
    private static final Map<FluidType, List<InteractionInformation>> INTERACTIONS = new HashMap<>();

    /**
     * Only recorded here; NeoForge also applies registered interactions when fluids meet.
     */
    public static synchronized void addInteraction(FluidType source, InteractionInformation info) { INTERACTIONS.computeIfAbsent(source, s -> new ArrayList<>()).add(info); }
    public static Map<FluidType, List<InteractionInformation>> getInteractions() { return INTERACTIONS; }

    public record InteractionInformation(FluidType type, Function<FluidState, BlockState> getState) {}
}
