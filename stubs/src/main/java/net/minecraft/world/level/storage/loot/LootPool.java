// Stand-in for Minecraft's LootPool (one pool of a loot table, as JSON), for the newwind mod.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.*;
import net.minecraft.world.level.storage.loot.providers.number.*;

public record LootPool(JsonObject toJson) {
    public static Builder lootPool() { return new Builder(); }

    /**
     * Holds only rolls, entries and conditions; Minecraft's builder also takes functions and bonus
     * rolls.
     */
    public static class Builder implements ConditionUserBuilder<Builder> {
        private final JsonObject o = new JsonObject();
        private final JsonArray entries = new JsonArray(), conditions = new JsonArray();

        public Builder setRolls(NumberProvider n) { o.add("rolls", n.toJson()); return this; }
        public Builder add(LootPoolEntryContainer.Builder<?> e) { entries.add(e.build().toJson()); return this; }
        @Override public Builder when(LootItemCondition.Builder c) { conditions.add(c.build().toJson()); return this; }
        @Override public Builder unwrap() { return this; }
        public LootPool build() {
            JsonObject r = o.deepCopy();
            if (!r.has("rolls")) r.addProperty("rolls", 1.0);
            r.add("entries", entries);
            if (!conditions.isEmpty()) r.add("conditions", conditions);
            return new LootPool(r);
        }
    }
}
