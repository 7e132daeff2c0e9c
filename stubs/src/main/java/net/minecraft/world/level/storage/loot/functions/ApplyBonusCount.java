// Stand-in for Minecraft's ApplyBonusCount (extra drops from an enchantment), for the newwind mod.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public class ApplyBonusCount {
    public static LootItemConditionalFunction.Builder<?> addOreBonusCount(Holder<Enchantment> e) {
        JsonObject o = new JsonObject();
        o.addProperty("enchantment", e.getRegisteredName());
        o.addProperty("formula", "minecraft:ore_drops");
        return LootItemConditionalFunction.of("minecraft:apply_bonus", o);
    }
}
