// Stand-in for Minecraft's LootTable (built by datagen and written as JSON), for the newwind mod.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public record LootTable(JsonObject toJson) {
    public static Builder lootTable() { return new Builder(); }

    /**
     * Writes only type and pools; Minecraft's builder also takes table-wide functions.
     */
    public static class Builder {
        private final JsonArray pools = new JsonArray();
        private LootContextParamSet paramSet = LootContextParamSets.ALL_PARAMS;

        public Builder withPool(LootPool.Builder pool) { pools.add(pool.build().toJson()); return this; }
        public Builder setParamSet(LootContextParamSet s) { paramSet = s; return this; }
        public LootTable build() {
            JsonObject o = new JsonObject();
            o.addProperty("type", paramSet.name());
            o.add("pools", pools);
            return new LootTable(o);
        }
    }
}
