// Stand-in for Minecraft's SimpleWaterloggedBlock (a block that can hold water), for the newwind mod.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {}
