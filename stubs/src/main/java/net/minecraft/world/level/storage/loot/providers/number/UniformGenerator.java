// Stand-in for Minecraft's UniformGenerator (a uniformly random loot number), for the newwind mod.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.*;

public record UniformGenerator(NumberProvider min, NumberProvider max) implements NumberProvider {
    public static UniformGenerator between(float min, float max) { return new UniformGenerator(ConstantValue.exactly(min), ConstantValue.exactly(max)); }
    @Override public JsonElement toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", "minecraft:uniform");
        o.add("min", min.toJson());
        o.add("max", max.toJson());
        return o;
    }
}
