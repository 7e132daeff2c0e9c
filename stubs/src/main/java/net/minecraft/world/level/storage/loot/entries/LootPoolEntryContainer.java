// Stand-in for Minecraft's LootPoolEntryContainer (an entry of a loot pool, as JSON), for the newwind mod.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.*;
import net.minecraft.world.level.storage.loot.predicates.*;

/**
 * Concrete here and holding only its finished JSON, while Minecraft's class is abstract, rolls
 * drops itself and is written through a codec.
 */
public class LootPoolEntryContainer {
    private final JsonObject json;

    protected LootPoolEntryContainer(JsonObject json) { this.json = json; }
    public JsonObject toJson() { return json; }

    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {
        private final JsonArray conditions = new JsonArray();

        protected abstract T getThis();
        protected abstract JsonObject json();
        @Override public T when(LootItemCondition.Builder c) { conditions.add(c.build().toJson()); return getThis(); }
        @Override public T unwrap() { return getThis(); }
        public Builder<?> otherwise(Builder<?> other) {
            return new LootItem.Simple(() -> {
                JsonObject o = new JsonObject();
                JsonArray children = new JsonArray();
                children.add(build().toJson());
                children.add(other.build().toJson());
                o.addProperty("type", "minecraft:alternatives");
                o.add("children", children);
                return o;
            });
        }
        public LootPoolEntryContainer build() {
            JsonObject o = json();
            if (!conditions.isEmpty()) o.add("conditions", conditions);
            return new LootPoolEntryContainer(o);
        }
    }
}
