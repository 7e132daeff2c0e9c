/*
 * Makes a mob flee lit aromatic candles: canUse scans nearby blocks every fifth tick and, once the
 * mob is within a candle's reach, drops its target and builds a path away, which start then walks
 * at 1.2 times speed until navigation finishes.
 */
package com.example.newwind.entity.ai.goal;

import com.example.newwind.registry.ModBlocks;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * 芳香蜡烛避让 AI。
 *
 * <p>扫描周围方块，如有点燃蜡烛则让生物跑远。</p>
 */
public class CandleAvoidanceGoal extends Goal {

    private final PathfinderMob mob;
    /**
     * Filled in by canUse when it finds an escape route and then used by start.
     */
    private Path path;

    public CandleAvoidanceGoal(PathfinderMob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // 降低扫描频率
        if (this.mob.tickCount % 5 != 0) return false;

        BlockPos mobPos = this.mob.blockPosition();
        // 扫描半径 10 水平, 垂直 -4 ~ 4
        for (BlockPos pos : BlockPos.betweenClosed(
                mobPos.offset(-10, -4, -10),
                mobPos.offset(10, 4, 10))) {

            BlockState state = this.mob.level().getBlockState(pos);
            // The scan box spans 21 by 9 by 21 positions, and only lit blocks of the aromatic
            // candle type count.
            if (state.getBlock() == ModBlocks.AROMATIC_CANDLE.get() && state.hasProperty(CandleBlock.LIT) && state.getValue(CandleBlock.LIT)) {
                int candles = state.getValue(CandleBlock.CANDLES);
                // Reach grows with the candle count in the block: one candle gives 4 blocks and
                // four candles give 10.
                double radius = 2.0 + candles * 2.0;

                if (this.mob.distanceToSqr(Vec3.atCenterOf(pos)) < radius * radius) {
                    this.mob.setTarget(null); // 感到不安，遗忘当前目标
                    // If no spot away is found, the loop keeps scanning other candles, though the
                    // target has already been cleared.
                    Vec3 avoidTarget = DefaultRandomPos.getPosAway(this.mob, 16, 7, Vec3.atBottomCenterOf(pos));
                    if (avoidTarget != null) {
                        this.path = this.mob.getNavigation().createPath(avoidTarget.x, avoidTarget.y, avoidTarget.z, 0);
                        return this.path != null;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        this.mob.setTarget(null); // 开始逃跑时再次清除攻击目标
        this.mob.getNavigation().moveTo(this.path, 1.2);
    }
}
