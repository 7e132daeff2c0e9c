// Stand-in for Minecraft's Block (a block type with its states), for the newwind mod.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(b);
        stateDefinition = b.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
    }
    /**
     * Returns null here, unlike Minecraft's Block, whose codec is built with simpleCodec.
     */
    @Override protected MapCodec<? extends Block> codec() { return null; }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void registerDefaultState(BlockState s) { defaultBlockState = s; }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
    public final BlockState withPropertiesOf(BlockState from) {
        BlockState s = defaultBlockState();
        for (Property<?> p : from.getValues().keySet()) if (s.hasProperty(p)) s = copy(s, p, from);
        return s;
    }
    private static <T extends Comparable<T>> BlockState copy(BlockState to, Property<T> p, BlockState from) { return to.setValue(p, from.getValue(p)); }
    @Override public Item asItem() { return Item.byBlock(this); }
    public void animateTick(BlockState s, Level l, BlockPos p, RandomSource r) {}
    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
