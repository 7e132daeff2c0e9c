// Stand-in for Minecraft's BlockAndTintGetter (blocks plus light), for the newwind mod.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {}
