// Stand-in for Minecraft's LootContextParamSet (the kind of a loot table, named by its JSON type), for the newwind mod.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {}
