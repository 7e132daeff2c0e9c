// Stand-in for Minecraft's ItemStack (item, count, components), for the newwind mod.
package net.minecraft.world.item;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.component.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.*;

@SuppressWarnings("unchecked")
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        if (this.item != null) applyComponents(this.item.components());
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }
    public Stream<TagKey<Item>> getTags() { return getItem().builtInRegistryHolder().tags(); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public void consume(int n, LivingEntity entity) { if (!(entity instanceof Player p && p.hasInfiniteMaterials())) shrink(n); }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(item, n);
        s.components.putAll(components);
        s.components.keySet().retainAll(components.keySet());
        return s;
    }

    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T v = get(type); return v != null ? v : fallback; }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
    public DataComponentMap getComponents() { return new DataComponentMap(components); }
    public void applyComponents(DataComponentMap map) { for (DataComponentType<?> t : map.keySet()) components.put(t, map.get(t)); }
    public DataComponentPatch getComponentsPatch() {
        Map<DataComponentType<?>, Optional<?>> changes = new LinkedHashMap<>();
        DataComponentMap defaults = getItem().components();
        for (DataComponentType<?> t : components.keySet()) if (!Objects.equals(components.get(t), defaults.get(t))) changes.put(t, Optional.of(components.get(t)));
        for (DataComponentType<?> t : defaults.keySet()) if (!components.containsKey(t)) changes.put(t, Optional.empty());
        return new DataComponentPatch(changes);
    }
    public void applyComponents(DataComponentPatch patch) { for (var e : patch.entrySet()) { if (e.getValue().isPresent()) components.put(e.getKey(), e.getValue().get()); else components.remove(e.getKey()); } }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    /**
     * Only floored at zero here; Minecraft also caps the damage at the max damage.
     */
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, damage)); }
    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }
    /**
     * Unlike the game, there is no Unbreaking roll, creative exemption or server-only check here;
     * damage just rises, and one item is removed once it reaches the max.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || amount <= 0) return;
        setDamageValue(getDamageValue() + amount);
        if (getDamageValue() >= getMaxDamage()) shrink(1);
    }
    public boolean isEnchanted() { return !getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty(); }

    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public net.minecraft.world.InteractionResultHolder<ItemStack> use(Level level, Player player, net.minecraft.world.InteractionHand hand) { return getItem().use(level, player, hand); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.components.equals(b.components); }
    @Override public String toString() { return getCount() + " " + getItem(); }
}
