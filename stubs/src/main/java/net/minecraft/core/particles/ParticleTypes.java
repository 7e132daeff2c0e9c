// Stand-in for Minecraft's ParticleTypes (the vanilla particles), for the newwind mod.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType ANGRY_VILLAGER = simple("angry_villager");
    public static final SimpleParticleType ASH = simple("ash");
    public static final SimpleParticleType ENCHANT = simple("enchant");
    /**
     * Built with no codec for its colour options, unlike Minecraft's entity_effect type.
     */
    public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace("entity_effect"), new ParticleType<>(false));
    public static final SimpleParticleType HAPPY_VILLAGER = simple("happy_villager");
    public static final SimpleParticleType NOTE = simple("note");
    public static final SimpleParticleType PORTAL = simple("portal");
    public static final SimpleParticleType WARPED_SPORE = simple("warped_spore");
    public static final SimpleParticleType WITCH = simple("witch");

    private static SimpleParticleType simple(String name) { return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(false)); }
}
