// Stand-in for Minecraft's LootContext (what a loot roll reads), for the newwind mod.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;

public record LootContext(RandomSource getRandom) {}
