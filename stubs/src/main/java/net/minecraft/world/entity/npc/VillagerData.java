// Stand-in for Minecraft's VillagerData (a villager's profession and level), for the newwind mod.
package net.minecraft.world.entity.npc;

public class VillagerData {
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerProfession profession, int level) { this.profession = profession; this.level = level; }
    public VillagerProfession getProfession() { return profession; }
    public int getLevel() { return level; }
    public VillagerData setProfession(VillagerProfession p) { return new VillagerData(p, level); }
}
