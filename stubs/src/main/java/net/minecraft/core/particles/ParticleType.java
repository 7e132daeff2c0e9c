// Stand-in for Minecraft's ParticleType (a registered kind of particle), for the newwind mod.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    public ParticleType(boolean overrideLimiter) {}
}
