// Stand-in for Minecraft's AbstractVillager (a trading mob with an inventory), for the newwind mod.
package net.minecraft.world.entity.npc;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends PathfinderMob {
    private final SimpleContainer inventory = new SimpleContainer(8);
    protected MerchantOffers offers;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }
    public SimpleContainer getInventory() { return inventory; }
    /**
     * Makes an empty list; Minecraft also fills new offers with trades.
     */
    public MerchantOffers getOffers() { if (offers == null) offers = new MerchantOffers(); return offers; }
}
