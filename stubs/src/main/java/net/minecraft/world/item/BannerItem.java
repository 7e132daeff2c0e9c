// Stand-in for Minecraft's BannerItem (banner), for the newwind mod.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BannerItem extends BlockItem {
    public BannerItem(Block block, Block wallBlock, Properties properties) { super(block, properties); }
}
