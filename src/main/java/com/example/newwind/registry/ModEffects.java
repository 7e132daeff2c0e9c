/*
 * Registers the mod's mob effects under the newwind namespace. Four are anonymous MobEffect
 * subclasses that set only a category and a color, while incense panic uses its own effect class
 * through a constructor reference.
 */
package com.example.newwind.registry;

import com.example.newwind.effect.IncensePanicEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "newwind");

    /**
     * The empty body {} is needed because MobEffect's constructor is protected. With no overrides,
     * this effect does nothing by itself each tick.
     */
    public static final DeferredHolder<MobEffect, MobEffect> STASIS_MARKER =
            MOB_EFFECTS.register("stasis_marker", () -> new MobEffect(
                    MobEffectCategory.NEUTRAL, 0x00000000) {});

    /**
     * The second argument is the effect's color; HARMFUL classes it as a negative effect.
     */
    public static final DeferredHolder<MobEffect, MobEffect> DEAD_MANS_POISON =
            MOB_EFFECTS.register("dead_mans_poison", () -> new MobEffect(
                    MobEffectCategory.HARMFUL, 0x8B0000) {});

    // 毒抗之力 Poison Resistance
    public static final DeferredHolder<MobEffect, MobEffect> POISON_RESISTANCE =
            MOB_EFFECTS.register("poison_resistance", () -> new MobEffect(
                    MobEffectCategory.BENEFICIAL, 0x00F8FF24) {});

    // 永恒宁谧之香 Scent of Eternal Peace
    public static final DeferredHolder<MobEffect, MobEffect> SCENT_OF_ETERNAL_PEACE =
            MOB_EFFECTS.register("scent_of_eternal_peace", () -> new MobEffect(
                    MobEffectCategory.BENEFICIAL, 0x009B59B6) {});

    // 恐慌效果 Incense Panic
    public static final DeferredHolder<MobEffect, MobEffect> INCENSE_PANIC =
            MOB_EFFECTS.register("incense_panic", IncensePanicEffect::new);
}
