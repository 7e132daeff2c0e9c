// Stand-in for Minecraft's Inventory (a player's item slots), for the newwind mod.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory(Player player) { super(36); }
    public boolean add(ItemStack stack) { ItemStack rest = addItem(stack); stack.setCount(rest.getCount()); return rest.isEmpty(); }
}
