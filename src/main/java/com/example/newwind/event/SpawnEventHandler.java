/*
 * Reshapes where natural hostile mobs appear and what they carry, using three server-side handlers
 * that pass decisions to each other through entity tags. onFinalizeSpawn judges each natural or
 * chunk-generation spawn of cave spiders and five base monster families by height, surface
 * exposure, biome temperature and the overworld moon phase. It then cancels the spawn, swaps the
 * mob for a husk or stray through morphInto, or tags it. onEntityJoin reads the gear tags once the
 * mob joins the level and strips or adds equipment, and onEntityTick keeps stripped mobs
 * empty-handed. The "newwind_morphed" tag marks a replacement, so that if its spawn reaches
 * onFinalizeSpawn it is discarded instead of being morphed again.
 */
package com.example.newwind.event;

import com.example.newwind.config.NewWindConfig;
import com.example.newwind.util.MoonPhaseHelper;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "newwind")
public class SpawnEventHandler {

    /**
     * Returns false whenever the height spawn mode is DISABLED; otherwise true only if the level's
     * dimension id string, such as "minecraft:overworld", is in the configured dimension list.
     */
    private static boolean isAllowedDimension(ServerLevel serverLevel) {
        NewWindConfig.SpawnMode mode = NewWindConfig.HEIGHT_SPAWN_MODE.get();
        if (mode == NewWindConfig.SpawnMode.DISABLED) return false;
        String dim = serverLevel.dimension().location().toString();
        return NewWindConfig.HEIGHT_SPAWN_DIMENSIONS.get().contains(dim);
    }

    // 公共的变异(Morph)方法：地表与地下的形态转换共用同一套变身逻辑
    private static void morphInto(ServerLevel serverLevel, net.minecraft.world.entity.Mob oldMob, EntityType<? extends net.minecraft.world.entity.Mob> newType, FinalizeSpawnEvent event) {
        // The original is cancelled and discarded before its replacement is built, so callers must
        // return right after this call and not touch oldMob again.
        event.setSpawnCancelled(true);
        oldMob.discard();

        // If create returns null, the spawn ends cancelled with no replacement at all.
        net.minecraft.world.entity.Mob newMob = newType.create(serverLevel);
        if (newMob != null) {
            newMob.addTag("newwind_morphed"); // 增加防死循环标签
            // The replacement takes the old mob's exact position and facing.
            newMob.moveTo(oldMob.getX(), oldMob.getY(), oldMob.getZ(), oldMob.getYRot(), oldMob.getXRot());
            // The replacement gets its own spawn setup, using the difficulty at the old block, the
            // NATURAL spawn type and no group data.
            newMob.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(oldMob.blockPosition()), MobSpawnType.NATURAL, null);
            // Adding with passengers also adds any riders created during finalizeSpawn.
            serverLevel.addFreshEntityWithPassengers(newMob);
        }
    }

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        // Only server levels go on, and the pattern binding supplies serverLevel for the rest of
        // the method.
        if (event.getLevel().isClientSide() || !(event.getLevel() instanceof ServerLevel serverLevel)) return;

        MobSpawnType spawnType = event.getSpawnType();
        // Spawner, spawn egg, command and every other spawn type pass through untouched.
        if (spawnType != MobSpawnType.NATURAL && spawnType != MobSpawnType.CHUNK_GENERATION) return;
        if (!isAllowedDimension(serverLevel)) return;

        net.minecraft.world.entity.Mob entity = event.getEntity();
        // Read once up front because every morph branch below only morphs untagged mobs.
        boolean isMorphed = entity.getTags().contains("newwind_morphed");

        // Cave spiders take only this rule: at Y 40.0 or higher they are removed, and below it
        // they spawn with none of the later checks, e.g. one at Y 12 is left as vanilla made it.
        if (entity instanceof net.minecraft.world.entity.monster.CaveSpider) {
            if (entity.getY() >= 40.0) {
                event.setSpawnCancelled(true);
                entity.discard();
            }
            return;
        }

        // Zombie and AbstractSkeleton also match their subclasses, so husks and strays count as
        // base mobs too.
        boolean isBaseMob = entity instanceof net.minecraft.world.entity.monster.Zombie ||
                entity instanceof net.minecraft.world.entity.monster.AbstractSkeleton ||
                entity instanceof net.minecraft.world.entity.monster.Creeper ||
                entity instanceof net.minecraft.world.entity.monster.EnderMan ||
                entity instanceof net.minecraft.world.entity.monster.Spider;

        // Any other mob keeps the spawn vanilla decided.
        if (!isBaseMob) return;

        net.minecraft.core.BlockPos pos = entity.blockPosition();
        int y = pos.getY();

        // 找到此地表面高度，并获取天光（无论怪物出生在哪里）
        int surfaceY = serverLevel.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
        // Sky light is sampled at the mob's own block, not at the surface height found above.
        int skyLight = serverLevel.getBrightness(net.minecraft.world.level.LightLayer.SKY, pos);

        // 只要高度在面上，或者头顶有天光，就视作地表
        boolean isSurface = (y >= surfaceY) || (skyLight > 0);

        var biomeHolder = serverLevel.getBiome(pos);
        // Uses the biome's base temperature; for example 0.8 is neither icy nor desert, so no
        // morph happens there.
        float temperature = biomeHolder.value().getBaseTemperature();
        boolean isIcy = temperature < 0.15f;
        boolean isDesert = temperature >= 2.0f;

        // 1. 地表怪物的苛刻生存测试
        if (isSurface) {
            net.minecraft.world.level.Level overworld = serverLevel.getServer().overworld();
            // The moon check reads the overworld, whatever dimension the spawn happened in.
            boolean isMoonSpawnNight = MoonPhaseHelper.isNewMoon(overworld) || 
                                       MoonPhaseHelper.isCustomPhaseActive(overworld, "sereneseasons:blood_moon") || 
                                       MoonPhaseHelper.isCustomPhaseActive(overworld, "mysticalworld:enchant_moon");

            // The new moon and both custom phases are ORed, so any one of them lets surface spawns
            // go on.
            if (!isMoonSpawnNight) {
                // 不是新月、血月或附魔之月时，取消地表的生成
                event.setSpawnCancelled(true);
                entity.discard();
                return;
            }

            // 是新月、血月或附魔之月，允许在地表生成，但是要根据生物环境覆盖为不怕光的形态
            if (isDesert) {
                // Any base mob on desert surface, even a skeleton or creeper, becomes a husk; an
                // existing husk falls through to the height rules below.
                if (!(entity instanceof net.minecraft.world.entity.monster.Husk)) {
                    // A mob already carrying the morph tag is removed rather than morphed again,
                    // which stops a replacement from chaining into another replacement.
                    if (!isMorphed) morphInto(serverLevel, entity, EntityType.HUSK, event);
                    else { event.setSpawnCancelled(true); entity.discard(); }
                    return; // 变异或销毁完成，提前退出以防止修改已经死亡或卸载的对象
                }
            } else if (isIcy) {
                // Same rule for icy biomes, with strays as the target form.
                if (!(entity instanceof net.minecraft.world.entity.monster.Stray)) {
                    if (!isMorphed) morphInto(serverLevel, entity, EntityType.STRAY, event);
                    else { event.setSpawnCancelled(true); entity.discard(); }
                    return;
                }
            }
        } else {
            // 2. 地下怪物的低概率形态转换（生物群系环境驱动）
            if (!isMorphed && serverLevel.getRandom().nextFloat() < 0.50f) { // 地下怪物 50% 概率按生物群系气候转变
                // Exact type checks: only plain zombies and plain skeletons convert, so subclasses
                // such as husks or drowned are left alone.
                if (isDesert && entity.getType() == EntityType.ZOMBIE) {
                    morphInto(serverLevel, entity, EntityType.HUSK, event);
                    return;
                } else if (isIcy && entity.getType() == EntityType.SKELETON) {
                    morphInto(serverLevel, entity, EntityType.STRAY, event);
                    return;
                }
            }
        }

        // 3. 地下/海拔分布压制机制
        // 苦力怕与蜘蛛：在海拔40以上的地方出现的概率减半（生成的50%概率变为无法生成）
        if ((entity instanceof net.minecraft.world.entity.monster.Creeper || entity instanceof net.minecraft.world.entity.monster.Spider) && y > 40) {
            // Half of these spawns are removed; the other half go on to the next rule, which only
            // affects zombies and skeletons.
            if (serverLevel.getRandom().nextFloat() < 0.50f) {
                event.setSpawnCancelled(true);
                entity.discard();
                return;
            }
        }

        // 4. Newwind 地下高度战利品机制
        if ((entity instanceof net.minecraft.world.entity.monster.Zombie || entity instanceof net.minecraft.world.entity.monster.AbstractSkeleton)) {
            // Example: a skeleton at Y 64 is removed half the time and otherwise tagged to lose
            // its gear, one at Y 10 is left untouched, and one at Y -20 is tagged for bonus gear.
            if (y > 40) {
                // 只有高度大于40才有50%概率无法生成
                if (serverLevel.getRandom().nextFloat() < 0.50f) {
                    event.setSpawnCancelled(true);
                    entity.discard();
                } else {
                    // This tag is never removed here, so the per-tick hand clearing in
                    // onEntityTick applies for the mob's whole life.
                    entity.addTag("newwind_clear_gear");
                }
            } else if (y < 0) {
                entity.addTag("newwind_double_gear");
            }
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(net.neoforged.neoforge.event.entity.EntityJoinLevelEvent event) {
        // Gear changes run only on the server.
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof net.minecraft.world.entity.monster.Zombie) &&
            !(event.getEntity() instanceof net.minecraft.world.entity.monster.AbstractSkeleton)) return;

        // The cast holds because both Zombie and AbstractSkeleton are Mob subclasses.
        net.minecraft.world.entity.Mob entity = (net.minecraft.world.entity.Mob) event.getEntity();

        // All six slots are emptied, the main-hand drop chance is zeroed, and loot pickup is
        // turned off so the mob cannot rearm from the ground.
        if (entity.getTags().contains("newwind_clear_gear")) {
            // 高度大于 40，清空装备
            entity.setItemSlot(net.minecraft.world.entity.EquipmentSlot.HEAD, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setItemSlot(net.minecraft.world.entity.EquipmentSlot.CHEST, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setItemSlot(net.minecraft.world.entity.EquipmentSlot.LEGS, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setItemSlot(net.minecraft.world.entity.EquipmentSlot.FEET, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setItemSlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setItemSlot(net.minecraft.world.entity.EquipmentSlot.OFFHAND, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setDropChance(net.minecraft.world.entity.EquipmentSlot.MAINHAND, 0.0f);
            entity.setCanPickUpLoot(false);
        } else if (entity.getTags().contains("newwind_double_gear")) {
            // 高度在 (-∞, 0) 区间内，每个空护甲槽15%独立概率生成 铁 或 锁链 护甲，25%概率生成 铁剑/石剑 或 弓
            entity.removeTag("newwind_double_gear");
            net.minecraft.util.RandomSource random = entity.getRandom();

            // The weapon roll is 25% and replaces whatever the main hand holds; zombies get an
            // iron or stone sword at even odds, and every other mob here gets a bow.
            if (random.nextFloat() < 0.25f) {
                if (entity instanceof net.minecraft.world.entity.monster.Zombie) {
                    entity.setItemSlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new net.minecraft.world.item.ItemStack(random.nextBoolean() ? net.minecraft.world.item.Items.IRON_SWORD : net.minecraft.world.item.Items.STONE_SWORD));
                } else {
                    entity.setItemSlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.BOW));
                }
            }

            // The two armor arrays and armorSlots are parallel by index, so index i of each refers
            // to the same body slot; reordering one breaks the pairing.
            net.minecraft.world.item.Item[] ironArmor = {
                    net.minecraft.world.item.Items.IRON_HELMET,
                    net.minecraft.world.item.Items.IRON_CHESTPLATE,
                    net.minecraft.world.item.Items.IRON_LEGGINGS,
                    net.minecraft.world.item.Items.IRON_BOOTS
            };

            net.minecraft.world.item.Item[] chainArmor = {
                    net.minecraft.world.item.Items.CHAINMAIL_HELMET,
                    net.minecraft.world.item.Items.CHAINMAIL_CHESTPLATE,
                    net.minecraft.world.item.Items.CHAINMAIL_LEGGINGS,
                    net.minecraft.world.item.Items.CHAINMAIL_BOOTS
            };

            net.minecraft.world.entity.EquipmentSlot[] armorSlots = {
                    net.minecraft.world.entity.EquipmentSlot.HEAD,
                    net.minecraft.world.entity.EquipmentSlot.CHEST,
                    net.minecraft.world.entity.EquipmentSlot.LEGS,
                    net.minecraft.world.entity.EquipmentSlot.FEET
            };

            for (int i = 0; i < armorSlots.length; i++) {
                // Each empty armor slot rolls on its own at 15% and then flips a coin between iron
                // and chain; slots that already hold items keep them. With four empty slots, about
                // 0.6 pieces are added on average.
                if (entity.getItemBySlot(armorSlots[i]).isEmpty() && random.nextFloat() < 0.15f) {
                    entity.setItemSlot(armorSlots[i], new net.minecraft.world.item.ItemStack(random.nextBoolean() ? ironArmor[i] : chainArmor[i]));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Pre event) {
        // The type filter comes first because it is the cheapest test and rejects most ticking
        // entities.
        if (!(event.getEntity() instanceof net.minecraft.world.entity.monster.Zombie) &&
            !(event.getEntity() instanceof net.minecraft.world.entity.monster.AbstractSkeleton)) return;
        if (event.getEntity().level().isClientSide()) return;

        net.minecraft.world.entity.Mob mob = (net.minecraft.world.entity.Mob) event.getEntity();

        // Only mobs that spawned above Y 40 and were tagged in onFinalizeSpawn are handled here.
        if (!mob.getTags().contains("newwind_clear_gear")) return;

        // 每刻清空手持物品，防止实体生成后又被装上武器
        if (!mob.getMainHandItem().isEmpty()) {
            mob.setItemSlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND, net.minecraft.world.item.ItemStack.EMPTY);
        }
        if (!mob.getOffhandItem().isEmpty()) {
            mob.setItemSlot(net.minecraft.world.entity.EquipmentSlot.OFFHAND, net.minecraft.world.item.ItemStack.EMPTY);
        }
    }
}
