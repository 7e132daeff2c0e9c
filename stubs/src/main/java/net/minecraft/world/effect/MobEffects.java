// Stand-in for Minecraft's MobEffects (the vanilla status effects the mod uses), for the newwind mod.
package net.minecraft.world.effect;

import static net.minecraft.world.effect.MobEffectCategory.BENEFICIAL;
import static net.minecraft.world.effect.MobEffectCategory.HARMFUL;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = register("speed", BENEFICIAL, 0x33EBFF);
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("slowness", HARMFUL, 0x8BAFE0);
    public static final Holder<MobEffect> DAMAGE_BOOST = register("strength", BENEFICIAL, 0xFFC700);
    /**
     * Heals on every tick while duration is left and never harms undead, while vanilla applies
     * instant health once and damages undead instead.
     */
    public static final Holder<MobEffect> HEAL = register("instant_health", new MobEffect(BENEFICIAL, 0xF82423) {
        @Override public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return duration >= 1; }
        @Override public boolean applyEffectTick(LivingEntity entity, int amplifier) { entity.heal(Math.max(4 << amplifier, 0)); return true; }
    });
    public static final Holder<MobEffect> JUMP = register("jump_boost", BENEFICIAL, 0xFDFF84);
    public static final Holder<MobEffect> CONFUSION = register("nausea", HARMFUL, 0x551D4A);
    /**
     * Like the other plain effects here, it does nothing on tick, unlike vanilla.
     */
    public static final Holder<MobEffect> REGENERATION = register("regeneration", BENEFICIAL, 0xCD5CAB);
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = register("resistance", BENEFICIAL, 0x9146F0);
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", BENEFICIAL, 0xFF9900);
    public static final Holder<MobEffect> INVISIBILITY = register("invisibility", BENEFICIAL, 0xF6F6F6);
    public static final Holder<MobEffect> HUNGER = register("hunger", HARMFUL, 0x587653);
    public static final Holder<MobEffect> WEAKNESS = register("weakness", HARMFUL, 0x484D48);
    public static final Holder<MobEffect> POISON = register("poison", HARMFUL, 0x87A363);
    public static final Holder<MobEffect> WITHER = register("wither", HARMFUL, 0x736156);
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling", BENEFICIAL, 0xF3CFB9);

    private static Holder<MobEffect> register(String name, MobEffectCategory category, int color) { return register(name, new MobEffect(category, color)); }
    private static Holder<MobEffect> register(String name, MobEffect effect) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name), effect);
    }
}
