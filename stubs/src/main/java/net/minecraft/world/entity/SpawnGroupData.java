// Stand-in for Minecraft's SpawnGroupData (data shared by a spawned group), for the newwind mod.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
