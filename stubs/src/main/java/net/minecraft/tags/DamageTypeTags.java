// Stand-in for Minecraft's DamageTypeTags (vanilla and NeoForge tag keys), for the newwind mod.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Only three of the vanilla damage type tags are defined here.
 */
public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_FIRE = create("is_fire");
    public static final TagKey<DamageType> IS_EXPLOSION = create("is_explosion");
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = create("bypasses_invulnerability");

    private static TagKey<DamageType> create(String name) { return create(ResourceLocation.withDefaultNamespace(name)); }
    public static TagKey<DamageType> create(ResourceLocation id) { return TagKey.create(Registries.DAMAGE_TYPE, id); }
}
