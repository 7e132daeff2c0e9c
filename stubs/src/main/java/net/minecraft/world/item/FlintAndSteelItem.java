// Stand-in for Minecraft's FlintAndSteelItem (fire starter), for the newwind mod.
package net.minecraft.world.item;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) { super(properties); }
}
