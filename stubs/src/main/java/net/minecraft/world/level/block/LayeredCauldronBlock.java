// Stand-in for Minecraft's LayeredCauldronBlock (a cauldron filled 1 to 3 levels), for the newwind mod.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class LayeredCauldronBlock extends AbstractCauldronBlock {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_CAULDRON;

    /**
     * precipitation is ignored; Minecraft uses it for filling from rain or snow.
     */
    public LayeredCauldronBlock(Biome.Precipitation precipitation, CauldronInteraction.InteractionMap interactions, Properties p) {
        super(p, interactions);
        registerDefaultState(stateDefinition.any().setValue(LEVEL, 1));
    }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(LEVEL); }
    @Override public boolean isFull(BlockState s) { return s.getValue(LEVEL) == 3; }
    /**
     * Sends no game event, unlike Minecraft.
     */
    public static void lowerFillLevel(BlockState s, Level l, BlockPos p) {
        int n = s.getValue(LEVEL) - 1;
        l.setBlockAndUpdate(p, n == 0 ? Blocks.CAULDRON.defaultBlockState() : s.setValue(LEVEL, n));
    }
}
