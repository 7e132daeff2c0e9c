// Stand-in for Minecraft's MemoryModuleType (a kind of brain memory), for the newwind mod.
package net.minecraft.world.entity.ai.memory;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.PositionTracker;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<GlobalPos> JOB_SITE = register("job_site");
    public static final MemoryModuleType<GlobalPos> MEETING_POINT = register("meeting_point");
    public static final MemoryModuleType<PositionTracker> LOOK_TARGET = register("look_target");
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = register("attack_target");
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = register("walk_target");
    public static final MemoryModuleType<Long> LAST_WORKED_AT_POI = register("last_worked_at_poi");
    public static final MemoryModuleType<UUID> ANGRY_AT = register("angry_at");
    public static final MemoryModuleType<Boolean> ADMIRING_ITEM = register("admiring_item");

    /**
     * The codec is dropped and no type here gets one, while Minecraft gives several, such as
     * JOB_SITE and ANGRY_AT, a codec.
     */
    public MemoryModuleType(Optional<Codec<U>> codec) {}

    private static <U> MemoryModuleType<U> register(String name) {
        return Registry.register(BuiltInRegistries.MEMORY_MODULE_TYPE, ResourceLocation.withDefaultNamespace(name), new MemoryModuleType<U>(Optional.empty()));
    }
}
