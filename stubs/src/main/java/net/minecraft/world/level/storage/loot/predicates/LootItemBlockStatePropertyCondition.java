// Stand-in for Minecraft's LootItemBlockStatePropertyCondition (the broken block's state matches), for the newwind mod.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class LootItemBlockStatePropertyCondition {
    public static Builder hasBlockStateProperties(Block b) { return new Builder(b); }

    public static class Builder implements LootItemCondition.Builder {
        private final JsonObject o = LootItemCondition.of("minecraft:block_state_property").build().toJson();

        Builder(Block b) { o.addProperty("block", BuiltInRegistries.BLOCK.getKey(b).toString()); }
        public Builder setProperties(StatePropertiesPredicate.Builder props) {
            JsonObject j = new JsonObject();
            // An empty predicate still writes an empty properties object, while Minecraft then
            // leaves the condition without properties.
            props.build().ifPresent(p -> p.values().forEach(j::addProperty));
            o.add("properties", j);
            return this;
        }
        @Override public LootItemCondition build() { return () -> o; }
    }
}
