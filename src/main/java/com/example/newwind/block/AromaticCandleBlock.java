package com.example.newwind.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A candle (one to four, lit or not) whose scent the undead flee while it burns; see
 * CandleAvoidanceGoal. A random tick while lit gives off one scent particle per candle.
 */
public class AromaticCandleBlock extends CandleBlock {
    public AromaticCandleBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.getValue(LIT)) {
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5, pos.getY() + 0.6, pos.getZ() + 0.5,
                    state.getValue(CANDLES), 0.2, 0.3, 0.2, 0.0);
        }
    }
}
