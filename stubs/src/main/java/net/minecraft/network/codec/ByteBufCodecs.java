// Stand-in for Minecraft's ByteBufCodecs (network codecs), for the newwind mod.
package net.minecraft.network.codec;

public interface ByteBufCodecs {
    StreamCodec<Object, Boolean> BOOL = new StreamCodec<>() {};
}
