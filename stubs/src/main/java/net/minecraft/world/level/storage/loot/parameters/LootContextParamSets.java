// Stand-in for Minecraft's LootContextParamSets (the vanilla loot table kinds), for the newwind mod.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet ALL_PARAMS = new LootContextParamSet("minecraft:generic"), BLOCK = new LootContextParamSet("minecraft:block");
}
