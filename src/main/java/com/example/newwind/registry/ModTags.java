/*
 * Declares tag keys for items and blocks, used to test membership in tags whose contents come from
 * data-pack JSON. Keys under "c" use the shared common namespace, so other mods' items can join
 * them, and the rest use "newwind" through small tag helpers. A key holds no members on its own: a
 * tag with no JSON is empty, and every membership check against it fails.
 */
package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Items {
        public static final TagKey<Item> MEAT_TO_CORRUPT = tag("meat_to_corrupt");

        // Anti-Undead Weapons Tag
        public static final TagKey<Item> C_ANTI_UNDEAD_WEAPONS = TagKey.create(
                Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath("c", "anti_undead_weapons")
        );

        /**
         * Paths with a slash, such as raw_materials/silver, map to nested folders under
         * data/c/tags/item.
         */
        public static final TagKey<Item> C_SILVER_INGOTS = TagKey.create(
                Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath("c", "silver_ingots")
        );

        public static final TagKey<Item> C_RAW_MATERIALS_SILVER = TagKey.create(
                Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath("c", "raw_materials/silver")
        );

        public static final TagKey<Item> C_SILVER_NUGGETS = TagKey.create(
                Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath("c", "silver_nuggets")
        );

        public static final TagKey<Item> C_STORAGE_BLOCKS_SILVER = TagKey.create(
                Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath("c", "storage_blocks/silver")
        );

        /**
         * Builds an item tag key in the "newwind" namespace. Blocks has its own copy for the block
         * registry.
         */
        private static TagKey<Item> tag(String name) {
            return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("newwind", name));
        }
    }

    public static class Blocks {
        public static final TagKey<Block> INFECTION_REPLACEABLE = tag("infection_replaceable");

        private static TagKey<Block> tag(String name) {
            return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("newwind", name));
        }
    }
}
