// Stand-in for Minecraft's Difficulty (the game difficulty levels), for the newwind mod.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
