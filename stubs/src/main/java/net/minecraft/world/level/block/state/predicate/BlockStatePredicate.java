// Stand-in for Minecraft's BlockStatePredicate (matches states of one block), for the newwind mod.
package net.minecraft.world.level.block.state.predicate;

import java.util.function.Predicate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record BlockStatePredicate(Block block) implements Predicate<BlockState> {
    public static BlockStatePredicate forBlock(Block block) { return new BlockStatePredicate(block); }
    @Override public boolean test(BlockState s) { return s != null && s.is(block); }
}
