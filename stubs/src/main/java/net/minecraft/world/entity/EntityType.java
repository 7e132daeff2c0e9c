// Stand-in for Minecraft's EntityType (a kind of entity with its factory and size), for the newwind mod.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.piglin.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

/**
 * Builds entity kinds from a factory, spawn category, width and height, and registers each in the
 * built-in registry when the class loads. It also fills the undead tag in code with seven kinds.
 * In the game, tag members come from data packs and the undead tag lists more kinds, and each kind
 * also carries tracking, saving and eye-height settings that this stub drops.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> ZOMBIE = monster("zombie", Zombie::new);
    public static final EntityType<Husk> HUSK = monster("husk", Husk::new);
    public static final EntityType<Drowned> DROWNED = monster("drowned", Drowned::new);
    /**
     * Skeletons and strays get 0.6 by 1.95 through monster(), while the game sizes both at 0.6 by
     * 1.99.
     */
    public static final EntityType<Skeleton> SKELETON = monster("skeleton", Skeleton::new);
    public static final EntityType<Stray> STRAY = monster("stray", Stray::new);
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = register("wither_skeleton", WitherSkeleton::new, MobCategory.MONSTER, 0.7F, 2.4F);
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F);
    public static final EntityType<Spider> SPIDER = register("spider", Spider::new, MobCategory.MONSTER, 1.4F, 0.9F);
    public static final EntityType<CaveSpider> CAVE_SPIDER = register("cave_spider", CaveSpider::new, MobCategory.MONSTER, 0.7F, 0.5F);
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F);
    public static final EntityType<Phantom> PHANTOM = register("phantom", Phantom::new, MobCategory.MONSTER, 0.9F, 0.5F);
    public static final EntityType<Witch> WITCH = monster("witch", Witch::new);
    public static final EntityType<Pillager> PILLAGER = monster("pillager", Pillager::new);
    public static final EntityType<Vindicator> VINDICATOR = monster("vindicator", Vindicator::new);
    public static final EntityType<Evoker> EVOKER = monster("evoker", Evoker::new);
    public static final EntityType<Illusioner> ILLUSIONER = monster("illusioner", Illusioner::new);
    public static final EntityType<Ravager> RAVAGER = register("ravager", Ravager::new, MobCategory.MONSTER, 1.95F, 2.2F);
    public static final EntityType<Vex> VEX = register("vex", Vex::new, MobCategory.MONSTER, 0.4F, 0.8F);
    public static final EntityType<Piglin> PIGLIN = monster("piglin", Piglin::new);
    public static final EntityType<PiglinBrute> PIGLIN_BRUTE = monster("piglin_brute", PiglinBrute::new);
    public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem", IronGolem::new, MobCategory.MISC, 1.4F, 2.7F);
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, MobCategory.MISC, 0.6F, 1.95F);
    public static final EntityType<WanderingTrader> WANDERING_TRADER = register("wandering_trader", WanderingTrader::new, MobCategory.CREATURE, 0.6F, 1.95F);
    public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC, 0.6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<ItemFrame> ITEM_FRAME = register("item_frame", ItemFrame::new, MobCategory.MISC, 0.5F, 0.5F);
    public static final EntityType<ThrownPotion> POTION = register("potion", ThrownPotion::new, MobCategory.MISC, 0.25F, 0.25F);

    static {
        BuiltInRegistries.ENTITY_TYPE.addToTag(EntityTypeTags.UNDEAD, ZOMBIE, HUSK, DROWNED, SKELETON, STRAY, WITHER_SKELETON, PHANTOM);
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory; this.category = category; this.width = width; this.height = height;
    }
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public boolean is(TagKey<EntityType<?>> tag) { return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag); }
    public MobCategory getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    private static <T extends Entity> EntityType<T> monster(String name, EntityFactory<T> factory) { return register(name, factory, MobCategory.MONSTER, 0.6F, 1.95F); }
    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, MobCategory category, float width, float height) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), new EntityType<>(factory, category, width, height));
    }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * The id is ignored here, whereas the game uses it to look up the entity's data-fixer
         * schema.
         */
        public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height); }
    }
}
