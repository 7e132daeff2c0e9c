// Stand-in for Minecraft's LevelReader (read access to a level), for the newwind mod.
package net.minecraft.world.level;

public interface LevelReader extends BlockAndTintGetter {
    boolean isClientSide();
}
