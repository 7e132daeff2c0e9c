// Stand-in for NeoForge's BasicItemListing (a fixed trade), for the newwind mod.
package net.neoforged.neoforge.common;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.*;

/**
 * Only one price is taken; NeoForge also offers a second-price constructor.
 */
public class BasicItemListing implements VillagerTrades.ItemListing {
    private final ItemStack price, forSale;
    private final int maxTrades, xp;
    private final float priceMult;

    public BasicItemListing(ItemStack price, ItemStack forSale, int maxTrades, int xp, float priceMult) {
        this.price = price; this.forSale = forSale; this.maxTrades = maxTrades; this.xp = xp; this.priceMult = priceMult;
    }

    @Override
    public MerchantOffer getOffer(Entity trader, RandomSource random) {
        return new MerchantOffer(new ItemCost(price.getItem(), price.getCount()), forSale.copy(), maxTrades, xp, priceMult);
    }
}
