/*
 * Registers five potions under "newwind". Each applies one effect for a fixed duration in game
 * ticks, at 20 ticks per second.
 */
package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModPotions {
    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(Registries.POTION, "newwind");

    /**
     * 600 ticks is 30 seconds. Further down, 3600 ticks is 3 minutes and 400 ticks is 20 seconds.
     */
    public static final DeferredHolder<Potion, Potion> DEAD_MANS_POISON_POTION = POTIONS.register("dead_mans_poison",
            () -> new Potion(new MobEffectInstance(ModEffects.DEAD_MANS_POISON, 600)));

    public static final DeferredHolder<Potion, Potion> POISON_RESISTANCE_POTION = POTIONS.register("poison_resistance",
            () -> new Potion(new MobEffectInstance(ModEffects.POISON_RESISTANCE, 3600)));

    public static final DeferredHolder<Potion, Potion> WITHER_POTION = POTIONS.register("wither",
            () -> new Potion(new MobEffectInstance(MobEffects.WITHER, 400)));

    /**
     * The string sets the potion's base name for translation keys; the potions above have none, so
     * their registry path is used. 300 ticks is 15 seconds.
     */
    public static final DeferredHolder<Potion, Potion> SCENT_OF_ETERNAL_PEACE = POTIONS.register("scent_of_eternal_peace",
            () -> new Potion("scent_of_eternal_peace", new MobEffectInstance(ModEffects.SCENT_OF_ETERNAL_PEACE, 300)));

    /**
     * This potion shares the short version's base name, so both show the same potion name, while
     * 900 ticks triples the duration to 45 seconds.
     */
    public static final DeferredHolder<Potion, Potion> SCENT_OF_ETERNAL_PEACE_LONG = POTIONS.register("long_scent_of_eternal_peace",
            () -> new Potion("scent_of_eternal_peace", new MobEffectInstance(ModEffects.SCENT_OF_ETERNAL_PEACE, 900)));
}
