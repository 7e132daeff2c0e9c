// Stand-in for Minecraft's Component (a piece of chat text), for the newwind mod.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }
}
