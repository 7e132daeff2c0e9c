// Stand-in for Minecraft's LootItem (a loot entry that drops one item), for the newwind mod.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import java.util.function.Supplier;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class LootItem {
    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        return new Simple(() -> {
            JsonObject o = new JsonObject();
            o.addProperty("type", "minecraft:item");
            // A Block is named by its block id; Minecraft names the entry by the item from
            // asItem().
            o.addProperty("name", (item instanceof Block b ? BuiltInRegistries.BLOCK.getKey(b) : BuiltInRegistries.ITEM.getKey(item.asItem())).toString());
            return o;
        });
    }

    static final class Simple extends LootPoolSingletonContainer.Builder<Simple> {
        private final Supplier<JsonObject> json;

        Simple(Supplier<JsonObject> json) { this.json = json; }
        @Override protected Simple getThis() { return this; }
        @Override protected JsonObject json() { return json.get(); }
    }
}
