// Stand-in for Minecraft's GoalSelector (runs a mob's goals by priority and flags), for the newwind mod.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.stream.Stream;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override public boolean canUse() { return false; }
    });
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public void removeGoal(Goal goal) {
        for (WrappedGoal w : availableGoals) if (w.getGoal() == goal) w.stop();
        availableGoals.removeIf(w -> w.getGoal() == goal);
    }
    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }
    public Stream<WrappedGoal> getRunningGoals() { return availableGoals.stream().filter(WrappedGoal::isRunning); }

    public void tick() {
        List<WrappedGoal> goals = List.copyOf(availableGoals);
        // Unlike Minecraft, which also stops and skips goals using a disabled flag, this stub has
        // no disabled flags; only a failed canContinueToUse stops a goal.
        for (WrappedGoal w : goals) if (w.isRunning() && !w.canContinueToUse()) w.stop();
        lockedFlags.values().removeIf(w -> !w.isRunning());
        for (WrappedGoal w : goals) {
            if (!w.isRunning() && w.getFlags().stream().allMatch(f -> lockedFlags.getOrDefault(f, NO_GOAL).canBeReplacedBy(w)) && w.canUse()) {
                for (Goal.Flag f : w.getFlags()) { lockedFlags.getOrDefault(f, NO_GOAL).stop(); lockedFlags.put(f, w); }
                w.start();
            }
        }
        tickRunningGoals(true);
    }
    public void tickRunningGoals(boolean tickAllRunning) {
        for (WrappedGoal w : List.copyOf(availableGoals)) if (w.isRunning() && (tickAllRunning || w.requiresUpdateEveryTick())) w.tick();
    }
}
