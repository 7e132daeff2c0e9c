// Stand-in for Minecraft's CarvedPumpkinBlock (a pumpkin that completes an iron golem when placed), for the newwind mod.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.*;
import net.minecraft.world.level.block.state.predicate.BlockStatePredicate;

public class CarvedPumpkinBlock extends Block {
    private static BlockPattern ironGolemFull;

    public CarvedPumpkinBlock(Properties p) { super(p); }
    @Override protected void onPlace(BlockState s, Level l, BlockPos p, BlockState old, boolean moved) { if (!old.is(s.getBlock())) trySpawnGolem(l, p); }
    /**
     * Only the iron golem shape is tried; Minecraft also checks for a snow golem.
     */
    private void trySpawnGolem(Level level, BlockPos pos) {
        if (ironGolemFull == null) ironGolemFull = BlockPatternBuilder.start().aisle("~^~", "###", "~#~")
                .where('^', BlockInWorld.hasState(s -> s.is(Blocks.CARVED_PUMPKIN) || s.is(Blocks.JACK_O_LANTERN)))
                .where('#', BlockInWorld.hasState(BlockStatePredicate.forBlock(Blocks.IRON_BLOCK))).where('~', b -> b.getState().isAir()).build();
        BlockPattern.BlockPatternMatch m = ironGolemFull.find(level, pos);
        IronGolem golem = m == null ? null : EntityType.IRON_GOLEM.create(level);
        if (golem == null) return;
        golem.setPlayerCreated(true);
        clearPatternBlocks(level, m);
        BlockPos p = m.getBlock(1, 2, 0).getPos();
        golem.moveTo(p.getX() + 0.5, p.getY() + 0.05, p.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(golem);
        updatePatternBlocks(level, m);
    }
    public static void clearPatternBlocks(Level l, BlockPattern.BlockPatternMatch m) {
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) {
            BlockPos p = m.getBlock(x, y, 0).getPos();
            // Event data is 0 here; Minecraft passes the removed block state's id.
            if (!l.getBlockState(p).isAir()) { l.setBlock(p, Blocks.AIR.defaultBlockState(), 2); l.levelEvent(2001, p, 0); }
        }
    }
    /**
     * Empty here; Minecraft calls blockUpdated for each pattern block.
     */
    public static void updatePatternBlocks(Level l, BlockPattern.BlockPatternMatch m) {}
}
