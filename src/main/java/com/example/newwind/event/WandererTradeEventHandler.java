/*
 * Adds three wandering trader offers each time the trade pools are built: two generic offers that
 * swap emeralds and salt powder in each direction, and one rare offer that sells the dead man's
 * eye. Each BasicItemListing takes price, result, uses per trader, XP and price multiplier, in
 * that order.
 */
package com.example.newwind.event;

import com.example.newwind.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.BasicItemListing;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

@EventBusSubscriber(modid = "newwind")
public class WandererTradeEventHandler {

    @SubscribeEvent
    public static void onWandererTrades(WandererTradesEvent event) {
        // 例：我们新加的 Salt powder（盐粉）交易映射
        // 1) 来自漂泊者交易：用绿宝石换盐粉
        event.getGenericTrades().add(new BasicItemListing(new ItemStack(Items.EMERALD, 6), new ItemStack(ModItems.SALT_POWDER.get(), 1), 5, 1, 0.05f));

        // 2) 把盐粉出售给漂泊者，换取绿宝石
        event.getGenericTrades().add(new BasicItemListing(new ItemStack(ModItems.SALT_POWDER.get(), 1), new ItemStack(Items.EMERALD, 3), 4, 1, 0.05f));

       // Rare pool: 18 emeralds buy one eye, which can be bought once per trader, with the same 1
       // XP and 0.05 multiplier as the generic offers.
       event.getRareTrades().add(new BasicItemListing(new ItemStack(Items.EMERALD, 18), new ItemStack(ModItems.DEAD_MANS_EYE_ITEM.get(), 1), 1, 1, 0.05f));
    }
}
