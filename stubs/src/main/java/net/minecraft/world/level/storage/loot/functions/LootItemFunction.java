// Stand-in for Minecraft's LootItemFunction (a loot function, as JSON), for the newwind mod.
package net.minecraft.world.level.storage.loot.functions;

public interface LootItemFunction {
    com.google.gson.JsonObject toJson();

    interface Builder { LootItemFunction build(); }
}
