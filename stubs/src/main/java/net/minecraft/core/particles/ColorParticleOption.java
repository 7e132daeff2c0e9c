// Stand-in for Minecraft's ColorParticleOption (a particle tinted with an ARGB colour), for the newwind mod.
package net.minecraft.core.particles;

public record ColorParticleOption(ParticleType<ColorParticleOption> type, int color) implements ParticleOptions {
    public static ColorParticleOption create(ParticleType<ColorParticleOption> type, int argb) { return new ColorParticleOption(type, argb); }
    @Override public ParticleType<ColorParticleOption> getType() { return type; }
}
