// Stand-in for Minecraft's WorldGenLevel (the level a feature places into), for the newwind mod.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {}
