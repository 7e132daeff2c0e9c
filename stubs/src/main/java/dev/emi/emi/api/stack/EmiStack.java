// Stand-in for EMI's EmiStack (one item stack shown by the viewer), for the newwind mod.
package dev.emi.emi.api.stack;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class EmiStack implements EmiIngredient {
    private final ItemStack stack;

    private EmiStack(ItemStack stack) { this.stack = stack; }
    public static EmiStack of(ItemStack stack) { return new EmiStack(stack); }
    public static EmiStack of(ItemLike item) { return new EmiStack(new ItemStack(item)); }
    public ItemStack getItemStack() { return stack; }
    @Override public List<EmiStack> getEmiStacks() { return List.of(this); }
}
