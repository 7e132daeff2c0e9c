// Stand-in for Minecraft's StreamCodec (network codec; unused here), for the newwind mod.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
}
