// Stand-in for Minecraft's BlockStateProperties (the shared state properties), for the newwind mod.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Holds only a few of Minecraft's shared properties, with its names and value ranges.
 */
public class BlockStateProperties {
    public static final BooleanProperty UP = BooleanProperty.create("up"), DOWN = BooleanProperty.create("down"), NORTH = BooleanProperty.create("north"),
            EAST = BooleanProperty.create("east"), SOUTH = BooleanProperty.create("south"), WEST = BooleanProperty.create("west"),
            LIT = BooleanProperty.create("lit"), WATERLOGGED = BooleanProperty.create("waterlogged"), FALLING = BooleanProperty.create("falling");
    public static final IntegerProperty CANDLES = IntegerProperty.create("candles", 1, 4), LEVEL = IntegerProperty.create("level", 0, 15),
            LEVEL_CAULDRON = IntegerProperty.create("level", 1, 3), LEVEL_FLOWING = IntegerProperty.create("level", 1, 8), AGE_25 = IntegerProperty.create("age", 0, 25);
    public static final DirectionProperty VERTICAL_DIRECTION = DirectionProperty.create("vertical_direction", Direction.UP, Direction.DOWN);
}
