// Stand-in for Minecraft's SimpleContainer (a fixed list of item slots), for the newwind mod.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(int size) { items = new ItemStack[size]; java.util.Arrays.fill(items, ItemStack.EMPTY); }
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    /**
     * Stores the stack as given without marking the container changed, unlike vanilla
     * SimpleContainer, whose setItem calls setChanged.
     */
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public boolean isEmpty() { for (ItemStack s : items) if (!s.isEmpty()) return false; return true; }
    public ItemStack addItem(ItemStack stack) {
        ItemStack rest = stack.copy();
        for (int pass = 0; pass < 2 && !rest.isEmpty(); pass++) {
            for (int i = 0; i < items.length && !rest.isEmpty(); i++) {
                ItemStack s = items[i];
                if (pass == 0 && !s.isEmpty() && ItemStack.isSameItemSameComponents(s, rest)) {
                    int n = Math.min(rest.getCount(), s.getMaxStackSize() - s.getCount());
                    if (n > 0) { s.grow(n); rest.shrink(n); }
                } else if (pass == 1 && s.isEmpty()) {
                    items[i] = rest.copy();
                    rest.setCount(0);
                }
            }
        }
        return rest.isEmpty() ? ItemStack.EMPTY : rest;
    }
}
