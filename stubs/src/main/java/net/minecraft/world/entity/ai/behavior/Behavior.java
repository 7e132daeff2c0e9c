// Stand-in for Minecraft's Behavior (one timed task of a brain-driven mob), for the newwind mod.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.*;

/**
 * Every run lasts at most 60 ticks. That matches the game's default, but the game's constructors
 * also accept a fixed or random duration range, which this stub lacks.
 */
public abstract class Behavior<E extends LivingEntity> {
    protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private Status status = Status.STOPPED;
    private long endTimestamp;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) { this.entryCondition = entryCondition; }

    public Status getStatus() { return status; }
    public final boolean tryStart(ServerLevel level, E owner, long gameTime) {
        for (Map.Entry<MemoryModuleType<?>, MemoryStatus> e : entryCondition.entrySet())
            if (!owner.getBrain().checkMemory(e.getKey(), e.getValue())) return false;
        if (!checkExtraStartConditions(level, owner)) return false;
        status = Status.RUNNING;
        endTimestamp = gameTime + 60;
        start(level, owner, gameTime);
        return true;
    }
    public final void tickOrStop(ServerLevel level, E owner, long gameTime) {
        if (!timedOut(gameTime) && canStillUse(level, owner, gameTime)) tick(level, owner, gameTime);
        else doStop(level, owner, gameTime);
    }
    public final void doStop(ServerLevel level, E owner, long gameTime) { status = Status.STOPPED; stop(level, owner, gameTime); }
    protected boolean checkExtraStartConditions(ServerLevel level, E owner) { return true; }
    protected void start(ServerLevel level, E owner, long gameTime) {}
    protected void tick(ServerLevel level, E owner, long gameTime) {}
    protected void stop(ServerLevel level, E owner, long gameTime) {}
    protected boolean canStillUse(ServerLevel level, E owner, long gameTime) { return false; }
    protected boolean timedOut(long gameTime) { return gameTime > endTimestamp; }

    public enum Status { STOPPED, RUNNING }
}
