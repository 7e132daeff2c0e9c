package com.example.newwind.event;

import com.example.newwind.config.NewWindConfig;
import com.example.newwind.util.MoonPhaseHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.LightLayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ModSpawnEvents {

    /**
     * False when the mode is DISABLED or the dimension's full id (for example
     * "minecraft:overworld") is not in the configured list.
     */
    private static boolean isAllowedDimension(ServerLevel serverLevel) {
        NewWindConfig.SpawnMode mode = NewWindConfig.HEIGHT_SPAWN_MODE.get();
        if (mode == NewWindConfig.SpawnMode.DISABLED) return false;

        String dim = serverLevel.dimension().location().toString();
        return NewWindConfig.HEIGHT_SPAWN_DIMENSIONS.get().contains(dim);
    }

    // Mob Overrides (Cave Spiders vs Regular Spiders)
    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        if (event.getLevel().isClientSide()) return;
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        MobSpawnType spawnType = event.getSpawnType();
        // Only natural and chunk-generation spawns are affected; spawners, spawn eggs, commands
        // and other spawn types keep their default behaviour.
        if (spawnType != MobSpawnType.NATURAL && spawnType != MobSpawnType.CHUNK_GENERATION) return;

        if (!isAllowedDimension(serverLevel)) return; // Respect Config

        Mob entity = event.getEntity();

        // --- CAVE SPIDER RULES ---
        if (entity instanceof CaveSpider) {
            // Cave Spiders can only spawn below Y=40, regardless of light level.
            if (entity.getY() >= 40.0) {
                // The spawn is cancelled and the already created entity is discarded as well.
                event.setSpawnCancelled(true);
                entity.discard();
            }
            return;
        }

        // --- CREEPER & REGULAR SPIDER RULES ---
        // Above Y=40 half of their spawns are cancelled; below Y=40 they spawn normally
        if (entity instanceof Creeper || (entity instanceof Spider && !(entity instanceof CaveSpider))) {
            // This uses a strict > 40, so a creeper or spider at exactly Y=40 is never rolled.
            // Cave spiders, by contrast, are blocked from Y=40 up.
            if (entity.getY() > 40.0 && serverLevel.getRandom().nextFloat() < 0.5f) {
                event.setSpawnCancelled(true);
                entity.discard();
                return;
            }
        }

        // --- SURFACE SPAWN RULE (MOON PHASES) ---
        // Apply this restricted rule only to these base mobs
        boolean isBaseMob = entity instanceof Zombie || entity instanceof Skeleton || entity instanceof Creeper || entity instanceof net.minecraft.world.entity.monster.EnderMan || (entity instanceof Spider && !(entity instanceof CaveSpider));
        // Every other mob type skips the surface and gear rules below.
        if (!isBaseMob) return;

        BlockPos pos = entity.blockPosition();
        int y = pos.getY();

        // Calculate if the spawn is on the surface
        int surfaceY = serverLevel.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
        int skyLight = serverLevel.getBrightness(LightLayer.SKY, pos);
        // Any sky light counts as surface, so cave openings that let in sky light are treated like
        // the surface.
        boolean isSurface = y >= surfaceY || skyLight > 0;

        // Allow surface spawns on New Moon, Blood Moon, or Enchant Moon, otherwise cancel
        if (isSurface) {
            boolean isMoonSpawnNight = MoonPhaseHelper.isNewMoon(serverLevel) 
                    || MoonPhaseHelper.isCustomPhaseActive(serverLevel, "sereneseasons:blood_moon")
                    || MoonPhaseHelper.isCustomPhaseActive(serverLevel, "mysticalworld:enchant_moon");
            if (!isMoonSpawnNight) {
                event.setSpawnCancelled(true);
                entity.discard();
                return;
            }
        }

        // --- CLEANER MIDDLE LAYERS & AGGRESSIVE CAVE GEAR ---
        if (entity instanceof Zombie || entity instanceof Skeleton) {
            // Zombies and skeletons that pass the surface rule reach this roll. Block Y 41 and up
            // rolls 50/50, Y 0 to 40 is left unchanged, and below Y 0 gets the double-gear flag.
            if (y > 40) {
                // --- CLEANER MIDDLE LAYERS ---
                // 50% chance to BLOCK the spawn entirely above Y=40
                if (serverLevel.getRandom().nextFloat() < 0.5f) {
                    event.setSpawnCancelled(true);
                    entity.discard();
                    return;
                } else {
                    // If they beat the 50% roll and survived, flag them to be geared clean
                    entity.addTag("newwind_clear_gear");
                }
            } else if (y < 0) {
                // --- CAVE GEAR ---
                // Flag deep cave mobs (below Y=0) to get a 2nd set of random gear.
                entity.addTag("newwind_double_gear");
            }
        }
    }

    // Gear Assignment & Cave Boosts
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        // Only zombies and skeletons are handled, and both are Mob subclasses, so the cast below
        // always succeeds.
        if (!(event.getEntity() instanceof Zombie) && !(event.getEntity() instanceof Skeleton)) return;

        Mob entity = (Mob) event.getEntity();

        // Handle Clean Middle Layer Gear Strip
        if (entity.getTags().contains("newwind_clear_gear")) {
            entity.setItemSlot(EquipmentSlot.HEAD, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setItemSlot(EquipmentSlot.CHEST, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setItemSlot(EquipmentSlot.LEGS, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setItemSlot(EquipmentSlot.FEET, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setItemSlot(EquipmentSlot.MAINHAND, net.minecraft.world.item.ItemStack.EMPTY);
            entity.setItemSlot(EquipmentSlot.OFFHAND, net.minecraft.world.item.ItemStack.EMPTY);
            // Only the main-hand drop chance is zeroed.
            entity.setDropChance(EquipmentSlot.MAINHAND, 0.0f);
            entity.setCanPickUpLoot(false); // Stops them from wearing someone else's dropped loot later
        }
        // Handle Cave Double Gear Roll
        else if (entity.getTags().contains("newwind_double_gear")) {
            // The flag is removed before rolling, so a mob that joins a level again, for example
            // after its chunk reloads, does not roll again.
            entity.removeTag("newwind_double_gear");

            RandomSource random = entity.getRandom();
            // 25% chance to replace the main hand: zombies get an iron or stone sword at 50/50,
            // skeletons get a bow.
            if (random.nextFloat() < 0.25f) {
                if (entity instanceof Zombie) {
                    entity.setItemSlot(EquipmentSlot.MAINHAND, new net.minecraft.world.item.ItemStack(random.nextBoolean() ? net.minecraft.world.item.Items.IRON_SWORD : net.minecraft.world.item.Items.STONE_SWORD));
                } else {
                    entity.setItemSlot(EquipmentSlot.MAINHAND, new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.BOW));
                }
            }

            net.minecraft.world.item.Item[] ironArmor = {net.minecraft.world.item.Items.IRON_HELMET, net.minecraft.world.item.Items.IRON_CHESTPLATE, net.minecraft.world.item.Items.IRON_LEGGINGS, net.minecraft.world.item.Items.IRON_BOOTS};
            net.minecraft.world.item.Item[] chainArmor = {net.minecraft.world.item.Items.CHAINMAIL_HELMET, net.minecraft.world.item.Items.CHAINMAIL_CHESTPLATE, net.minecraft.world.item.Items.CHAINMAIL_LEGGINGS, net.minecraft.world.item.Items.CHAINMAIL_BOOTS};
            EquipmentSlot[] armorSlots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

            // The three arrays share slot order, so index i picks the matching armour piece. Only
            // empty slots roll (15% each), so existing armour is kept.
            for (int i = 0; i < armorSlots.length; i++) {
                if (entity.getItemBySlot(armorSlots[i]).isEmpty() && random.nextFloat() < 0.15f) {
                    entity.setItemSlot(armorSlots[i], new net.minecraft.world.item.ItemStack(random.nextBoolean() ? ironArmor[i] : chainArmor[i]));
                }
            }
        }
    }


    // --- GEAR STRIP TICK SAFEGUARD ---
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Pre event) {
        // Only target Zombies and Skeletons flagged for clean gear
        if ((!(event.getEntity() instanceof Zombie) && !(event.getEntity() instanceof Skeleton))) return;
        if (event.getEntity().level().isClientSide()) return;

        // Armour is not re-checked here; only the hands are cleared each tick.
        Mob mob = (Mob) event.getEntity();
        if (!mob.getTags().contains("newwind_clear_gear")) return;

        // If they pick up, equip, or spawn with items in hands, instantly rip them out
        if (!mob.getMainHandItem().isEmpty()) {
            mob.setItemSlot(EquipmentSlot.MAINHAND, net.minecraft.world.item.ItemStack.EMPTY);
        }
        if (!mob.getOffhandItem().isEmpty()) {
            mob.setItemSlot(EquipmentSlot.OFFHAND, net.minecraft.world.item.ItemStack.EMPTY);
        }
    }
}
