/*
 * Adds silver weapons, silver arrows, incense and star fragments to villager and wandering trader
 * offer pools. Each addition is a listing lambda that runs whenever a trader rolls its offers. A
 * null return yields no offer from that listing, which is how the chance-based entries gate
 * themselves. getRandomFragment picks one of four star fragment items with equal odds for the
 * cleric and wanderer offers.
 */
package com.example.newwind.event;

import com.example.newwind.registry.ModItems;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

@EventBusSubscriber(modid = "newwind")
public class TradeEventHandler {

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        if (event.getType() == VillagerProfession.WEAPONSMITH) {
            // The trades map is keyed by villager level, so a null list just skips adding the
            // offer.
            var level3Trades = event.getTrades().get(3);
            if (level3Trades != null) {
                level3Trades.add((trader, rand) -> {
                    // nextInt(8) gives 0 to 7, so the price runs from 14 to 21 emeralds.
                    int cost = 14 + rand.nextInt(8);
                    net.minecraft.world.item.Item weapon = rand.nextBoolean() ? ModItems.SILVER_SWORD.get() : ModItems.SILVER_AXE.get();
                    // Each offer allows 3 uses, gives 10 villager experience and has a 0.05 price
                    // multiplier.
                    return new MerchantOffer(
                        new ItemCost(Items.EMERALD, cost),
                        new ItemStack(weapon),
                        3, 10, 0.05f);
                });
            }
        }

        if (event.getType() == VillagerProfession.FLETCHER) {
            var level5Trades = event.getTrades().get(5);
            if (level5Trades != null) {
                level5Trades.add((trader, rand) -> {
                    // Half of the rolls return null, so a master fletcher gets this silver arrow
                    // offer only about half the time.
                    if (!rand.nextBoolean()) return null;
                    return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 10),
                        new ItemStack(ModItems.SILVER_ARROW.get(), 8),
                        3, 30, 0.05f);
                });
            }
        }

        if (event.getType() == VillagerProfession.CLERIC) {
            var level3Trades = event.getTrades().get(3);
            if (level3Trades != null) {
                // The incense offer has no chance gate, so every level 3 cleric roll that picks
                // this listing produces it.
                level3Trades.add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 15),
                    new ItemStack(ModItems.INCENSE.get(), 1),
                    3, 10, 0.05f));
            }

            var level5Trades = event.getTrades().get(5);
            if (level5Trades != null) {
                level5Trades.add((trader, rand) -> {
                    // Returns null whenever the float is above 0.25, so the fragment offer appears
                    // on roughly a quarter of the rolls and allows only one use.
                    if (rand.nextFloat() > 0.25f) return null;
                    return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 15),
                        new ItemStack(getRandomFragment(rand)),
                        1, 30, 0.05f);
                });
            }
        }
    }

    @SubscribeEvent
    public static void onWandererTrades(WandererTradesEvent event) {
        event.getRareTrades().add((trader, rand) -> {
            // 小概率出现，设定为 5%
            if (rand.nextFloat() > 0.05f) return null;
            // A single use and 1 experience make this a one-off purchase per wanderer.
            return new MerchantOffer(
                new ItemCost(Items.EMERALD, 30),
                new ItemStack(getRandomFragment(rand)),
                1, 1, 0.05f);
        });
    }

    private static net.minecraft.world.item.Item getRandomFragment(net.minecraft.util.RandomSource rand) {
        // nextInt(4) returns 0 to 3 with equal odds, and the default branch covers 3, so each
        // fragment has a 1 in 4 chance.
        return switch (rand.nextInt(4)) {
            case 0 -> ModItems.STAR_FRAGMENT_TOP.get();
            case 1 -> ModItems.STAR_FRAGMENT_BOTTOM.get();
            case 2 -> ModItems.STAR_FRAGMENT_LEFT.get();
            default -> ModItems.STAR_FRAGMENT_RIGHT.get();
        };
    }
}
