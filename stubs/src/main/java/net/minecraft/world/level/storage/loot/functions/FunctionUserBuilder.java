// Stand-in for Minecraft's FunctionUserBuilder (a loot builder that takes functions), for the newwind mod.
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {
    T apply(LootItemFunction.Builder function);
    T unwrap();
}
