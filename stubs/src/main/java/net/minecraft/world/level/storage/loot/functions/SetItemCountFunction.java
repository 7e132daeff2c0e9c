// Stand-in for Minecraft's SetItemCountFunction (sets the dropped count), for the newwind mod.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction {
    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider n) { return setCount(n, false); }
    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider n, boolean add) {
        JsonObject o = new JsonObject();
        o.add("count", n.toJson());
        o.addProperty("add", add);
        return LootItemConditionalFunction.of("minecraft:set_count", o);
    }
}
