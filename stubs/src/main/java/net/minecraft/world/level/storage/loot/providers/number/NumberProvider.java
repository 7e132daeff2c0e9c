// Stand-in for Minecraft's NumberProvider (a loot number, as JSON), for the newwind mod.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
    com.google.gson.JsonElement toJson();
}
