// Stand-in for Minecraft's BlockBehaviour (a block's overridable behaviour and its Properties), for the newwind mod.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties p) { properties = p; }
    protected abstract MapCodec<? extends Block> codec();
    /**
     * Returns null here; Minecraft builds a codec around the properties.
     */
    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return null; }
    protected void onPlace(BlockState s, Level l, BlockPos p, BlockState old, boolean moved) {}
    protected void onRemove(BlockState s, Level l, BlockPos p, BlockState n, boolean moved) { if (s.hasBlockEntity() && !n.is(s.getBlock())) l.removeBlockEntity(p); }
    protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) { return s; }
    protected void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {}
    protected void randomTick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {}
    protected boolean isRandomlyTicking(BlockState s) { return properties.randomTicks; }
    protected void entityInside(BlockState s, Level l, BlockPos p, Entity e) {}
    protected ItemInteractionResult useItemOn(ItemStack i, BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }
    protected InteractionResult useWithoutItem(BlockState s, Level l, BlockPos p, Player pl, BlockHitResult hit) { return InteractionResult.PASS; }
    protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return properties.air ? Shapes.empty() : Shapes.block(); }
    protected VoxelShape getCollisionShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return properties.collision ? s.getShape(l, p) : Shapes.empty(); }
    protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return true; }
    protected FluidState getFluidState(BlockState s) { return Fluids.EMPTY.defaultFluidState(); }

    public enum OffsetType { NONE, XZ, XYZ }

    public static class Properties implements Cloneable {
        boolean collision = true, occlusion = true, replaceable, randomTicks, air, requiresTool;
        float destroyTime;
        ToIntFunction<BlockState> light = s -> 0;

        public static Properties of() { return new Properties(); }
        public static Properties ofFullCopy(BlockBehaviour b) { try { return (Properties) b.properties.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); } }
        public Properties noCollission() { collision = occlusion = false; return this; }
        public Properties noOcclusion() { occlusion = false; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties randomTicks() { randomTicks = true; return this; }
        public Properties air() { air = true; return this; }
        /**
         * resistance is dropped here; Minecraft stores it as explosion resistance.
         */
        public Properties strength(float time, float resistance) { destroyTime = time; return this; }
        public Properties strength(float s) { return strength(s, s); }
        public Properties instabreak() { return strength(0); }
        public Properties lightLevel(ToIntFunction<BlockState> f) { light = f; return this; }
        /**
         * mapColor, sound, pushReaction, offsetType, noLootTable, liquid and dynamicShape only
         * return the builder here; Minecraft records each in the properties.
         */
        public Properties mapColor(MapColor c) { return this; }
        public Properties requiresCorrectToolForDrops() { requiresTool = true; return this; }
        public Properties sound(SoundType t) { return this; }
        public Properties pushReaction(PushReaction r) { return this; }
        public Properties offsetType(OffsetType t) { return this; }
        public Properties noLootTable() { return this; }
        public Properties liquid() { return this; }
        public Properties dynamicShape() { return this; }
    }
}
