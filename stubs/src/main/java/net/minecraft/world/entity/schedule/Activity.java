// Stand-in for Minecraft's Activity (a named phase of a brain's day), for the newwind mod.
package net.minecraft.world.entity.schedule;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only six of the game's activities exist here; Minecraft also defines FIGHT, HIDE and others.
 */
public class Activity {
    public static final Activity CORE = register("core");
    public static final Activity IDLE = register("idle");
    public static final Activity WORK = register("work");
    public static final Activity MEET = register("meet");
    public static final Activity REST = register("rest");
    public static final Activity PANIC = register("panic");
    private final String name;

    public Activity(String name) { this.name = name; }
    @Override public String toString() { return name; }

    private static Activity register(String name) {
        return Registry.register(BuiltInRegistries.ACTIVITY, ResourceLocation.withDefaultNamespace(name), new Activity(name));
    }
}
