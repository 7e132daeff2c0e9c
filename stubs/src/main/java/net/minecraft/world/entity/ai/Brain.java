// Stand-in for Minecraft's Brain (memories, activities and behaviours of a mob), for the newwind mod.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.*;
import net.minecraft.world.entity.schedule.Activity;

/**
 * Keeps memories, their expiry and per-activity behaviours in maps. Unlike the game's brain,
 * memory types need no registration, task priorities are dropped so behaviours start in insertion
 * order, and the core activity is fixed as CORE rather than a set the mob chooses.
 */
public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private final Map<MemoryModuleType<?>, Long> timeToLive = new HashMap<>();
    private final Map<Activity, List<Behavior<? super E>>> behaviours = new LinkedHashMap<>();
    private final Map<Activity, Set<Pair<MemoryModuleType<?>, MemoryStatus>>> requirements = new HashMap<>();
    private final Set<Activity> activeActivities = new HashSet<>();

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }
    public boolean hasMemoryValue(MemoryModuleType<?> type) { return memories.containsKey(type); }
    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        // REGISTERED is always true here, because any memory type may be stored.
        return status == MemoryStatus.REGISTERED || hasMemoryValue(type) == (status == MemoryStatus.VALUE_PRESENT);
    }
    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        timeToLive.remove(type);
        if (value == null) memories.remove(type); else memories.put(type, value);
    }
    public <U> void setMemory(MemoryModuleType<U> type, Optional<? extends U> value) { setMemory(type, value.orElse(null)); }
    public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, U value, long ttl) { setMemory(type, value); timeToLive.put(type, ttl); }
    public <U> void eraseMemory(MemoryModuleType<U> type) { setMemory(type, (U) null); }

    public boolean isActive(Activity activity) { return activeActivities.contains(activity); }
    public void setActiveActivityIfPossible(Activity activity) {
        if (requirements.getOrDefault(activity, Set.of()).stream().allMatch(p -> checkMemory(p.getFirst(), p.getSecond()))) {
            activeActivities.clear();
            activeActivities.add(Activity.CORE);
            activeActivities.add(activity);
        }
    }
    public void addActivity(Activity activity, ImmutableList<? extends Pair<Integer, ? extends Behavior<? super E>>> tasks) {
        addActivityWithConditions(activity, tasks, Set.of());
    }
    public void addActivityWithConditions(Activity activity, ImmutableList<? extends Pair<Integer, ? extends Behavior<? super E>>> tasks,
                                          Set<Pair<MemoryModuleType<?>, MemoryStatus>> conditions) {
        requirements.computeIfAbsent(activity, a -> new HashSet<>()).addAll(conditions);
        List<Behavior<? super E>> list = behaviours.computeIfAbsent(activity, a -> new ArrayList<>());
        for (Pair<Integer, ? extends Behavior<? super E>> task : tasks) list.add(task.getSecond());
    }

    public void tick(ServerLevel level, E entity) {
        timeToLive.entrySet().removeIf(e -> {
            e.setValue(e.getValue() - 1);
            if (e.getValue() > 0) return false;
            memories.remove(e.getKey());
            return true;
        });
        long time = level.getGameTime();
        for (Map.Entry<Activity, List<Behavior<? super E>>> e : behaviours.entrySet())
            if (isActive(e.getKey()))
                for (Behavior<? super E> b : e.getValue()) if (b.getStatus() == Behavior.Status.STOPPED) b.tryStart(level, entity, time);
        for (List<Behavior<? super E>> list : behaviours.values())
            for (Behavior<? super E> b : list) if (b.getStatus() == Behavior.Status.RUNNING) b.tickOrStop(level, entity, time);
    }
}
