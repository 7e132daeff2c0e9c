// Stand-in for Minecraft's ApplyExplosionDecay (explosions destroy some drops), for the newwind mod.
package net.minecraft.world.level.storage.loot.functions;

public class ApplyExplosionDecay {
    public static LootItemConditionalFunction.Builder<?> explosionDecay() { return LootItemConditionalFunction.of("minecraft:explosion_decay", new com.google.gson.JsonObject()); }
}
