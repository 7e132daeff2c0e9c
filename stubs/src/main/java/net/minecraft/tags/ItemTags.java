// Stand-in for Minecraft's ItemTags (vanilla and NeoForge tag keys), for the newwind mod.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> AXES = create("axes");
    public static final TagKey<Item> SMALL_FLOWERS = create("small_flowers");

    private static TagKey<Item> create(String name) { return create(ResourceLocation.withDefaultNamespace(name)); }
    public static TagKey<Item> create(ResourceLocation id) { return TagKey.create(Registries.ITEM, id); }
}
