// Stand-in for Minecraft's Ingredient (items or tag a recipe slot accepts), for the newwind mod.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);
    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) { this.items = items; this.tag = tag; }

    public static Ingredient of(ItemLike... items) { return new Ingredient(Stream.of(items).map(ItemLike::asItem).toList(), null); }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }

    /**
     * An empty ingredient never matches here, while Minecraft's matches an empty stack.
     */
    @Override public boolean test(ItemStack stack) { return tag != null ? stack.is(tag) : !stack.isEmpty() && items.contains(stack.getItem()); }

    /**
     * A tag ingredient gives no stacks here; Minecraft lists the tag's items.
     */
    public ItemStack[] getItems() { return items.stream().map(ItemStack::new).toArray(ItemStack[]::new); }

    public JsonElement toJson() {
        JsonArray array = new JsonArray();
        if (tag != null) array.add(JsonParser.parseString("{tag:'" + tag.location() + "'}"));
        for (Item item : items) array.add(JsonParser.parseString("{item:'" + BuiltInRegistries.ITEM.getKey(item) + "'}"));
        return array.size() == 1 ? array.get(0) : array;
    }
}
