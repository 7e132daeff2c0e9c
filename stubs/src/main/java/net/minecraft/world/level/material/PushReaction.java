// Stand-in for Minecraft's PushReaction (how a piston treats a block), for the newwind mod.
package net.minecraft.world.level.material;

public enum PushReaction { NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY }
