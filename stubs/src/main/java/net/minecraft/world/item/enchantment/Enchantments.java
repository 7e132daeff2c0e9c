// Stand-in for Minecraft's Enchantments (vanilla enchantment keys), for the newwind mod.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Enchantments {
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", 5);
    public static final ResourceKey<Enchantment> SMITE = register("smite", 5);
    public static final ResourceKey<Enchantment> POWER = register("power", 5);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", 3);
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch", 1);

    /**
     * Minecraft loads enchantments from data; here each gets a built-in entry with only its max
     * level.
     */
    private static ResourceKey<Enchantment> register(String name, int maxLevel) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
        Registry.registerForHolder(BuiltInRegistries.registry(Registries.ENCHANTMENT), key, new Enchantment(maxLevel));
        return key;
    }
}
