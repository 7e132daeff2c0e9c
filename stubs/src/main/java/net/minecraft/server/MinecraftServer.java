// Stand-in for Minecraft's MinecraftServer (the running server: hardcore flag and advancements), for the newwind mod.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    public boolean hardcore;
    public ServerLevel overworld;
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public boolean isHardcore() { return hardcore; }
    public ServerLevel overworld() { return overworld; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
}
