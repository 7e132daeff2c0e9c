// Stand-in for Minecraft's BuiltInRegistries (one registry per key, in registration order), for the newwind mod.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")), null);
    // Creation order is the order in which RegisterEvent.fireAll fires them.
    public static final Registry<SoundEvent> SOUND_EVENT = registry(Registries.SOUND_EVENT, null);
    static { registry(NeoForgeRegistries.Keys.ATTACHMENT_TYPES); registry(NeoForgeRegistries.Keys.FLUID_TYPES); }
    public static final Registry<Fluid> FLUID = registry(Registries.FLUID, "empty");
    public static final Registry<MobEffect> MOB_EFFECT = registry(Registries.MOB_EFFECT, null);
    public static final Registry<Attribute> ATTRIBUTE = registry(Registries.ATTRIBUTE, null);
    static { registry(Registries.DATA_COMPONENT_TYPE); }
    public static final Registry<Block> BLOCK = registry(Registries.BLOCK, "air");
    public static final Registry<EntityType<?>> ENTITY_TYPE = registry(Registries.ENTITY_TYPE, "pig");
    public static final Registry<Item> ITEM = registry(Registries.ITEM, "air");
    public static final Registry<Potion> POTION = registry(Registries.POTION, null);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = registry(Registries.PARTICLE_TYPE, null);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = registry(Registries.BLOCK_ENTITY_TYPE, null);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = registry(Registries.RECIPE_SERIALIZER, null);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = registry(Registries.VILLAGER_PROFESSION, "none");
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = registry(Registries.POINT_OF_INTEREST_TYPE, null);
    public static final Registry<MemoryModuleType<?>> MEMORY_MODULE_TYPE = registry(Registries.MEMORY_MODULE_TYPE, "dummy");
    public static final Registry<Activity> ACTIVITY = registry(Registries.ACTIVITY, null);
    public static final Registry<Feature<?>> FEATURE = registry(Registries.FEATURE, null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = registry(Registries.CREATIVE_MODE_TAB, null);
    static { // the dynamic (data-driven) registries, reached through RegistryAccess
        // Unlike Minecraft, which loads these from data packs for each world, this stub makes them
        // ordinary static registries that start empty.
        registry(Registries.ENCHANTMENT); registry(Registries.DAMAGE_TYPE); registry(Registries.BIOME);
        registry(Registries.DIMENSION); registry(Registries.LOOT_TABLE); registry(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
    }

    /**
     * Gets or creates by key, so an unknown key quietly yields a new empty registry without a
     * default, where Minecraft's root registry would give null.
     */
    public static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) { return registry(key, null); }

    @SuppressWarnings("unchecked")
    private static synchronized <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key, String defaultId) {
        Registry<?> r = REGISTRY.get(key.location());
        if (r == null) Registry.register(REGISTRY, key.location(), r = new Registry<>(key, defaultId == null ? null : ResourceLocation.withDefaultNamespace(defaultId)));
        return (Registry<T>) r;
    }
}
