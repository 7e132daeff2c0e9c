// Stand-in for Minecraft's PointedDripstoneBlock (a dripstone spike pointing up or down), for the newwind mod.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class PointedDripstoneBlock extends Block {
    public static final DirectionProperty TIP_DIRECTION = BlockStateProperties.VERTICAL_DIRECTION;

    public PointedDripstoneBlock(Properties p) { super(p); registerDefaultState(stateDefinition.any().setValue(TIP_DIRECTION, Direction.UP)); }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(TIP_DIRECTION); }
}
