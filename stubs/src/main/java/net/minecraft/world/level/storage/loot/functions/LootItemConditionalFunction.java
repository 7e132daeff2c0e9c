// Stand-in for Minecraft's LootItemConditionalFunction (a loot function with conditions), for the newwind mod.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.*;
import net.minecraft.world.level.storage.loot.predicates.*;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    static Builder<?> of(String type, JsonObject o) { o.addProperty("function", type); return new Simple(o); }

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder, ConditionUserBuilder<T> {
        private final JsonObject json;
        private final JsonArray conditions = new JsonArray();

        protected Builder(JsonObject json) { this.json = json; }
        protected abstract T getThis();
        @Override public T when(LootItemCondition.Builder c) { conditions.add(c.build().toJson()); return getThis(); }
        @Override public T unwrap() { return getThis(); }
        /**
         * Yields a function that only carries its JSON, while Minecraft's builder yields one that
         * changes the dropped stack when its conditions pass.
         */
        @Override public LootItemFunction build() {
            JsonObject o = json.deepCopy();
            if (!conditions.isEmpty()) o.add("conditions", conditions);
            return () -> o;
        }
    }

    static final class Simple extends Builder<Simple> {
        Simple(JsonObject o) { super(o); }
        @Override protected Simple getThis() { return this; }
    }
}
