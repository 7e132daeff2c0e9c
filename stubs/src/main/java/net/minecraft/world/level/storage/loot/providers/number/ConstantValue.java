// Stand-in for Minecraft's ConstantValue (a fixed loot number), for the newwind mod.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.*;

public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue exactly(float v) { return new ConstantValue(v); }
    @Override public JsonElement toJson() { return new JsonPrimitive(value); }
}
