// Stand-in for Minecraft's ThrownPotion (a thrown splash or lingering potion), for the newwind mod.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    private ItemStack item = ItemStack.EMPTY;

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack.copy(); }
}
