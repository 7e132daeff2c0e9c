// Stand-in for Minecraft's Villager (a village villager with a brain, data and trades), for the newwind mod.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private VillagerData villagerData = new VillagerData(VillagerProfession.NONE, 1);
    private int villagerXp;
    private long lastRestockGameTime;
    private int numberOfRestocksToday;

    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

    @Override protected Brain<?> makeBrain() { Brain<Villager> brain = new Brain<>(); registerBrainGoals(brain); return brain; }
    @SuppressWarnings("unchecked")
    @Override public Brain<Villager> getBrain() { return (Brain<Villager>) super.getBrain(); }
    /**
     * Only makes IDLE active; Minecraft registers core, work, rest, meet and other activity
     * behaviors here.
     */
    private void registerBrainGoals(Brain<Villager> brain) { brain.setActiveActivityIfPossible(Activity.IDLE); }
    @Override protected void customServerAiStep() { if (level() instanceof ServerLevel sl) getBrain().tick(sl, this); }

    public VillagerData getVillagerData() { return villagerData; }
    public void setVillagerData(VillagerData data) { villagerData = data; }
    public int getVillagerXp() { return villagerXp; }
    public void setVillagerXp(int xp) { villagerXp = xp; }

    /**
     * Unlike Minecraft, the renewed offers are not resent to a player who is trading.
     */
    public void restock() {
        updateDemand();
        for (MerchantOffer offer : getOffers()) offer.resetUses();
        lastRestockGameTime = level().getGameTime();
        numberOfRestocksToday++;
    }
    protected void updateDemand() { for (MerchantOffer offer : getOffers()) offer.updateDemand(); }
}
