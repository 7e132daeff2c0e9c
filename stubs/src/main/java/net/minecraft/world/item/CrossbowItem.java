// Stand-in for Minecraft's CrossbowItem (crossbow), for the newwind mod.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) { super(properties); }
}
