// Stand-in for Minecraft's MinecraftServer (the running server: hardcore flag and advancements), for the newwind mod.
package net.minecraft.server;

public class MinecraftServer {
    public boolean hardcore;
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public boolean isHardcore() { return hardcore; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
}
