// Stand-in for Minecraft's LootPoolSingletonContainer (a single loot entry with functions), for the newwind mod.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.*;
import net.minecraft.world.level.storage.loot.functions.*;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected LootPoolSingletonContainer(JsonObject json) { super(json); }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        private final JsonArray functions = new JsonArray();

        @Override public T apply(LootItemFunction.Builder f) { functions.add(f.build().toJson()); return getThis(); }
        /**
         * Functions go into the JSON only, while Minecraft's builder hands them to the entry it
         * constructs.
         */
        @Override public LootPoolEntryContainer build() {
            LootPoolEntryContainer e = super.build();
            if (!functions.isEmpty()) e.toJson().add("functions", functions);
            return e;
        }
    }
}
