// Stand-in for Minecraft's MerchantOffer (a trade), for the newwind mod.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemCost baseCostA;
    private final ItemStack result;
    private final int maxUses, xp;
    private final float priceMultiplier;
    private int uses, demand;

    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA; this.result = result; this.maxUses = maxUses; this.xp = xp; this.priceMultiplier = priceMultiplier;
    }

    /**
     * Returns the base cost; Minecraft raises it by demand times the price multiplier and adds
     * special price changes.
     */
    public ItemStack getCostA() { return baseCostA.itemStack(); }
    public ItemStack getResult() { return result; }
    public int getMaxUses() { return maxUses; }
    public int getXp() { return xp; }
    public float getPriceMultiplier() { return priceMultiplier; }
    public int getUses() { return uses; }
    public void increaseUses() { uses++; }
    public void resetUses() { uses = 0; }
    public void updateDemand() { demand += uses - (maxUses - uses); }
}
