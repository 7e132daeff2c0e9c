// Stand-in for Minecraft's BlockPlaceContext (placing a block; carries nothing here), for the newwind mod.
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
