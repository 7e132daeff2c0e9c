// Stand-in for Minecraft's ItemEnchantments (enchantment levels), for the newwind mod.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private final Map<Holder<Enchantment>, Integer> enchantments;

    ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments) { this.enchantments = Map.copyOf(enchantments); }

    public int getLevel(Holder<Enchantment> enchantment) { return enchantments.getOrDefault(enchantment, 0); }
    public Set<Map.Entry<Holder<Enchantment>, Integer>> entrySet() { return enchantments.entrySet(); }
    public boolean isEmpty() { return enchantments.isEmpty(); }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> enchantments;

        public Mutable(ItemEnchantments from) { enchantments = new LinkedHashMap<>(from.enchantments); }

        /**
         * Levels above 255 are kept as given here; Minecraft caps them at 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) {
            if (level > 0) enchantments.put(enchantment, level); else enchantments.remove(enchantment);
        }

        public ItemEnchantments toImmutable() { return new ItemEnchantments(enchantments); }
    }
}
