// Stand-in for Minecraft's ServerLevelAccessor (a server-side level view), for the newwind mod.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
    net.minecraft.server.level.ServerLevel getLevel();
}
