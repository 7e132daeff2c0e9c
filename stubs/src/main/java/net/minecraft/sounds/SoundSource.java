// Stand-in for Minecraft's SoundSource (the volume category of a sound), for the newwind mod.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL
}
