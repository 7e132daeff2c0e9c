// Stand-in for Minecraft's MultifaceBlock (a block attached to any of its six faces), for the newwind mod.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * getStateForPlacement is not overridden here, so placing gives the default state with every face
 * off, where Minecraft attaches the face that was clicked.
 */
public abstract class MultifaceBlock extends Block {
    public MultifaceBlock(Properties p) {
        super(p);
        BlockState s = stateDefinition.any();
        for (Direction d : Direction.values()) s = s.setValue(getFaceProperty(d), false);
        registerDefaultState(s);
    }
    @Override protected abstract MapCodec<? extends MultifaceBlock> codec();
    public abstract MultifaceSpreader getSpreader();
    public static BooleanProperty getFaceProperty(Direction d) {
        return switch (d) {
            case UP -> BlockStateProperties.UP; case DOWN -> BlockStateProperties.DOWN; case NORTH -> BlockStateProperties.NORTH;
            case SOUTH -> BlockStateProperties.SOUTH; case WEST -> BlockStateProperties.WEST; case EAST -> BlockStateProperties.EAST;
        };
    }
    public static boolean hasFace(BlockState s, Direction d) { BooleanProperty p = getFaceProperty(d); return s.hasProperty(p) && s.getValue(p); }
    static boolean canAttachTo(BlockGetter l, Direction face, BlockPos p) { BlockPos s = p.relative(face); return l.getBlockState(s).isFaceSturdy(l, s, face.getOpposite()); }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { for (Direction d : Direction.values()) b.add(getFaceProperty(d)); }
    @Override protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) {
        boolean any = false;
        for (Direction d : Direction.values()) if (hasFace(s, d)) { if (!canAttachTo(l, d, p)) return false; any = true; }
        return any;
    }
    @Override protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
        if (hasFace(s, d) && !canAttachTo(l, d, p)) s = s.setValue(getFaceProperty(d), false);
        for (Direction f : Direction.values()) if (hasFace(s, f)) return s;
        return Blocks.AIR.defaultBlockState();
    }
}
