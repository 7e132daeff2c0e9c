// Stand-in for Minecraft's LootItemCondition (a loot condition; written as JSON, true when tested), for the newwind mod.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> DIRECT_CODEC = Codec.unit(() -> JsonObject::new);

    JsonObject toJson();
    @Override default boolean test(LootContext c) { return true; }
    static Builder of(String type) { JsonObject o = new JsonObject(); o.addProperty("condition", type); return () -> () -> o; }

    interface Builder { LootItemCondition build(); }
}
