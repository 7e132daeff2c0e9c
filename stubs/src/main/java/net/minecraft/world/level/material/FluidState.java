// Stand-in for Minecraft's FluidState (one state of a fluid), for the newwind mod.
package net.minecraft.world.level.material;

import java.util.Map;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;

public class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }
    public Fluid getType() { return owner; }
    public boolean isSource() { return owner.isSource(this); }
    public boolean isSourceOfType(Fluid f) { return owner == f && isSource(); }
    /**
     * Only Fluids.EMPTY is empty here, unlike Minecraft, which asks the fluid's overridable
     * isEmpty.
     */
    public boolean isEmpty() { return owner == Fluids.EMPTY; }
    public int getAmount() { return owner.getAmount(this); }
    public boolean is(TagKey<Fluid> tag) { return owner.is(tag); }
    public BlockState createLegacyBlock() { return owner.createLegacyBlock(this); }
}
