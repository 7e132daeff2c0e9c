// Stand-in for Minecraft's Attributes (the vanilla attributes the mod uses), for the newwind mod.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Each attribute here holds only a default, without the minimum and maximum of the game's ranged
 * attributes.
 */
public class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2.0);
    public static final Holder<Attribute> ATTACK_SPEED = register("generic.attack_speed", 4.0);
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32.0);
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7);

    private static Holder<Attribute> register(String name, double defaultValue) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.withDefaultNamespace(name), new Attribute("attribute.name." + name, defaultValue));
    }
}
