// Stand-in for Minecraft's FireBlock (fire, with its flammability table), for the newwind mod.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {
    private final Map<Block, Integer> igniteOdds = new HashMap<>(), burnOdds = new HashMap<>();

    public FireBlock(Properties p) { super(p); }
    public void setFlammable(Block b, int encouragement, int flammability) { igniteOdds.put(b, encouragement); burnOdds.put(b, flammability); }
    /**
     * Neither getter returns 0 for waterlogged states, as Minecraft's do.
     */
    public int getBurnOdds(BlockState s) { return burnOdds.getOrDefault(s.getBlock(), 0); }
    public int getIgniteOdds(BlockState s) { return igniteOdds.getOrDefault(s.getBlock(), 0); }
}
