// Stand-in for Minecraft's ExplosionCondition (drops survive an explosion by chance), for the newwind mod.
package net.minecraft.world.level.storage.loot.predicates;

public class ExplosionCondition {
    public static LootItemCondition.Builder survivesExplosion() { return LootItemCondition.of("minecraft:survives_explosion"); }
}
