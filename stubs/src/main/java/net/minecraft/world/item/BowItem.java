// Stand-in for Minecraft's BowItem (bow), for the newwind mod.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }
}
