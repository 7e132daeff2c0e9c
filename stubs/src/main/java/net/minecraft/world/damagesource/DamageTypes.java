// Stand-in for Minecraft's DamageTypes (the vanilla damage types, registered with their tags), for the newwind mod.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public interface DamageTypes {
    ResourceKey<DamageType> IN_FIRE = register("in_fire", "inFire", DamageTypeTags.IS_FIRE);
    ResourceKey<DamageType> ON_FIRE = register("on_fire", "onFire", DamageTypeTags.IS_FIRE);
    ResourceKey<DamageType> LAVA = register("lava", "lava", DamageTypeTags.IS_FIRE);
    ResourceKey<DamageType> GENERIC = register("generic", "generic");
    ResourceKey<DamageType> GENERIC_KILL = register("generic_kill", "genericKill", DamageTypeTags.BYPASSES_INVULNERABILITY);
    ResourceKey<DamageType> MAGIC = register("magic", "magic");
    ResourceKey<DamageType> INDIRECT_MAGIC = register("indirect_magic", "indirectMagic");
    ResourceKey<DamageType> MOB_ATTACK = register("mob_attack", "mob");
    ResourceKey<DamageType> PLAYER_ATTACK = register("player", "player");
    ResourceKey<DamageType> ARROW = register("arrow", "arrow");
    ResourceKey<DamageType> EXPLOSION = register("explosion", "explosion", DamageTypeTags.IS_EXPLOSION);

    /**
     * Registers the type and adds it to its tags as the class loads, while vanilla DamageTypes
     * only names keys and gets types and tags from data.
     */
    @SafeVarargs
    private static ResourceKey<DamageType> register(String name, String msgId, TagKey<DamageType>... tags) {
        Registry<DamageType> registry = BuiltInRegistries.registry(Registries.DAMAGE_TYPE);
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
        DamageType type = new DamageType(msgId);
        Registry.register(registry, key, type);
        for (TagKey<DamageType> tag : tags) registry.addToTag(tag, type);
        return key;
    }
}
