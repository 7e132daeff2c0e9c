/*
 * Makes raw meat dropped into ash rot. Each server-side call with an item entity holding anything
 * tagged c:raw_meats adds one to a counter stored as a data attachment on that entity. When the
 * counter reaches 40, the whole stack becomes rotten flesh.
 */
package com.example.newwind.block;

import com.example.newwind.attachment.ModAttachments;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

final class AshMeatConverter {
    /**
     * Uses the common "c" namespace tag, so raw meats from other mods that join this tag are also
     * converted.
     */
    private static final TagKey<Item> RAW_MEATS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", "raw_meats"));

    private AshMeatConverter() {
    }

    static void handleEntityInside(Level level, Entity entity) {
        // Counting only on the server keeps the timer from advancing twice per tick, once on each
        // side.
        if (level.isClientSide()) {
            return;
        }

        if (entity instanceof ItemEntity itemEntity) {
            ItemStack stack = itemEntity.getItem();
            if (stack.isEmpty() || !stack.is(RAW_MEATS)) {
                return;
            }

            // Raw meat lying in ash rots after 40 ticks
            int timer = itemEntity.getData(ModAttachments.MEAT_CONVERSION_TIMER.get());
            // Pre-increment: a stored 39 becomes 40 and converts on this call. The reset matters
            // only if the same entity later holds raw meat again.
            if (++timer >= 40) {
                // Keeps the stack count but none of the original item's components.
                itemEntity.setItem(new ItemStack(Items.ROTTEN_FLESH, stack.getCount()));
                itemEntity.setData(ModAttachments.MEAT_CONVERSION_TIMER.get(), 0);
            } else {
                itemEntity.setData(ModAttachments.MEAT_CONVERSION_TIMER.get(), timer);
            }
        }
    }
}
