package com.example.newwind.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Red salt is salt too: it drops the same powder and dissolves into brine the same way.
 */
public class RedSaltBlock extends FossilSaltBlock {
    public RedSaltBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
