// Stand-in for Minecraft's MemoryStatus (a brain memory requirement), for the newwind mod.
package net.minecraft.world.entity.ai.memory;

public enum MemoryStatus { VALUE_PRESENT, VALUE_ABSENT, REGISTERED }
