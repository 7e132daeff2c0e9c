// Stand-in for Minecraft's BlockState (one state of a block), for the newwind mod.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

/**
 * Each query reads the owning Block or its properties afresh, with nothing cached, and solidity
 * and sturdiness count a shape as full only when it is the very Shapes.block() instance, where
 * Minecraft compares shape geometry.
 */
public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }
    public Block getBlock() { return owner; }
    public boolean is(Block b) { return owner == b; }
    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.wrapAsHolder(owner).is(tag); }
    public boolean isAir() { return owner.properties.air; }
    public boolean canBeReplaced() { return owner.properties.replaceable; }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    public int getLightEmission() { return owner.properties.light.applyAsInt(this); }
    public float getDestroySpeed(BlockGetter l, BlockPos p) { return owner.properties.destroyTime; }
    public boolean requiresCorrectToolForDrops() { return owner.properties.requiresTool; }
    public FluidState getFluidState() { return owner.getFluidState(this); }
    public VoxelShape getShape(BlockGetter l, BlockPos p) { return owner.getShape(this, l, p, CollisionContext.empty()); }
    public VoxelShape getCollisionShape(BlockGetter l, BlockPos p) { return owner.getCollisionShape(this, l, p, CollisionContext.empty()); }
    public boolean isSolidRender(BlockGetter l, BlockPos p) { return owner.properties.occlusion && getShape(l, p) == Shapes.block(); }
    /**
     * The face argument is ignored here; Minecraft tests the shape of that face against a support
     * type.
     */
    public boolean isFaceSturdy(BlockGetter l, BlockPos p, Direction face) { return getCollisionShape(l, p) == Shapes.block(); }
    public boolean isSolid() {
        AABB b = getShape(null, BlockPos.ZERO).bounds();
        return !isAir() && b != null && ((b.maxX - b.minX + b.maxY - b.minY + b.maxZ - b.minZ) / 3 >= 0.7291666666666666 || b.maxY - b.minY >= 1);
    }
    public boolean blocksMotion() { return owner.properties.collision && isSolid(); }
    public boolean canSurvive(LevelReader l, BlockPos p) { return owner.canSurvive(this, l, p); }
    public BlockState updateShape(Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) { return owner.updateShape(this, d, n, l, p, np); }
    public void onPlace(Level l, BlockPos p, BlockState old, boolean moved) { owner.onPlace(this, l, p, old, moved); }
    public void onRemove(Level l, BlockPos p, BlockState n, boolean moved) { owner.onRemove(this, l, p, n, moved); }
    public void tick(ServerLevel l, BlockPos p, RandomSource r) { owner.tick(this, l, p, r); }
    public void randomTick(ServerLevel l, BlockPos p, RandomSource r) { owner.randomTick(this, l, p, r); }
    public boolean isRandomlyTicking() { return owner.isRandomlyTicking(this); }
    public void entityInside(Level l, BlockPos p, Entity e) { owner.entityInside(this, l, p, e); }
    public ItemInteractionResult useItemOn(ItemStack i, Level l, Player pl, InteractionHand h, BlockHitResult hit) { return owner.useItemOn(i, this, l, hit.getBlockPos(), pl, h, hit); }
    public InteractionResult useWithoutItem(Level l, Player pl, BlockHitResult hit) { return owner.useWithoutItem(this, l, hit.getBlockPos(), pl, hit); }
}
