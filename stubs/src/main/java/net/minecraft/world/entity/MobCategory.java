// Stand-in for Minecraft's MobCategory (spawn categories of entity types), for the newwind mod.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC }
