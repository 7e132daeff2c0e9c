// Stand-in for Minecraft's ParticleOptions (a particle kind with its parameters), for the newwind mod.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
