/*
 * Tests how FinalizeSpawnEvent handlers cancel, morph or re-equip spawns by moon phase, dimension,
 * biome temperature, height, roof and spawn type. spawn returns true when the spawn was cancelled,
 * and only surviving mobs are added, so l.entities lists what got through. Random rolls are
 * checked by counting outcomes over many tries within loose bounds.
 */
package com.example.newwind.event;

import static net.minecraft.world.entity.MobSpawnType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.junit.jupiter.api.*;

class SpawningTest {
    /**
     * Both are 18000, midnight. FULL falls on day 0, which is moon phase 0, and NEW falls on day
     * 4, which is phase 4, the new moon.
     */
    static final long FULL = 18000, NEW = 4 * 24000 + 18000;

    @BeforeAll static void boot() { ModLoader.boot(Dist.CLIENT); }

    static ServerLevel level(long time, float temp, boolean roofed) {
        ServerLevel l = new ServerLevel();
        l.setDayTime(time);
        l.biome = new Biome(temp);
        // A single stone at (0, 100, 0) stands above the spawn column at x 0.5 and z 0.5, so any
        // spawn below y 100 is covered.
        if (roofed) l.blocks.put(new BlockPos(0, 100, 0), Blocks.STONE.defaultBlockState());
        return l;
    }

    static boolean spawn(ServerLevel l, Mob m, double y, MobSpawnType t) {
        m.setPos(0.5, y, 0.5);
        boolean c = NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(m, l, t)).isSpawnCancelled();
        // A cancelled spawn must also mark the mob removed, and a kept one must not be removed.
        assertEquals(c, m.isRemoved());
        if (!c) l.addFreshEntity(m);
        return c;
    }

    static boolean spawn(ServerLevel l, EntityType<? extends Mob> type, double y) { return spawn(l, type.create(l), y, NATURAL); }

    @Test void surfaceSpawnsOnlyOnNewMoon() {
        ServerLevel l = level(FULL, 0.8f, false);
        assertTrue(spawn(l, EntityType.ZOMBIE, 30));
        assertTrue(spawn(l, EntityType.CREEPER, 30));
        assertTrue(l.entities.isEmpty());
        // On a full moon, natural surface spawns are cancelled. A spawner spawn and a natural
        // Nether spawn are kept.
        assertFalse(spawn(l, EntityType.ZOMBIE.create(l), 30, SPAWNER));
        l.dimension = Level.NETHER;
        assertFalse(spawn(l, EntityType.ZOMBIE, 30));
        l = level(NEW, 0.8f, false);
        assertFalse(spawn(l, EntityType.CREEPER, 30));
        assertFalse(spawn(l, EntityType.ZOMBIE.create(l), 30, CHUNK_GENERATION));
        // The natural creeper and the chunk-generation zombie are the two survivors on the new
        // moon.
        assertEquals(2, l.entities.size());
    }

    @Test void huskAndStrayMorphs() {
        ServerLevel l = level(NEW, 2.0f, false);
        assertTrue(spawn(l, EntityType.CREEPER, 64));
        // The creeper itself is cancelled, and the level gains a husk in its place at the same
        // height, tagged newwind_morphed.
        Mob h = (Mob) l.entities.get(0);
        assertEquals(EntityType.HUSK, h.getType());
        assertEquals(64, h.getY());
        assertTrue(h.getTags().contains("newwind_morphed"));
        assertFalse(spawn(l, EntityType.HUSK, 30));
        l = level(NEW, 0.0f, false);
        assertTrue(spawn(l, EntityType.SKELETON, 30));
        assertEquals(EntityType.STRAY, l.entities.get(0).getType());
        Zombie z = EntityType.ZOMBIE.create(l);
        z.addTag("newwind_morphed");
        // A mob already tagged newwind_morphed is cancelled without a replacement, leaving only
        // the stray.
        assertTrue(spawn(l, z, 30, NATURAL));
        assertEquals(1, l.entities.size());
        l = level(FULL, 2.0f, true);
        assertFalse(spawn(l, EntityType.CREEPER, 20));
        // Under a roof, only some of 40 zombies become husks, so the morph is a random roll.
        for (int i = 0; i < 40; i++) spawn(l, EntityType.ZOMBIE, 20);
        long husks = l.entities.stream().filter(e -> e.getType() == EntityType.HUSK).count();
        assertTrue(husks > 0 && husks < 40, "" + husks);
    }

    @Test void caveSpiderAndUpperLevelCulls() {
        ServerLevel l = level(FULL, 0.8f, true);
        assertTrue(spawn(l, EntityType.CAVE_SPIDER, 40));
        // Cave spiders are cancelled at y 40 but kept at 39. A zombie at 40 is kept untagged.
        assertFalse(spawn(l, EntityType.CAVE_SPIDER, 39));
        Zombie z = EntityType.ZOMBIE.create(l);
        assertFalse(spawn(l, z, 40, NATURAL));
        assertTrue(z.getTags().isEmpty());
        int zombies = 0, spiders = 0;
        for (int i = 0; i < 40; i++) {
            z = EntityType.ZOMBIE.create(l);
            if (spawn(l, z, 60, NATURAL)) zombies++;
            else assertTrue(z.getTags().contains("newwind_clear_gear"));
            if (spawn(l, EntityType.SPIDER, 60)) spiders++;
        }
        assertTrue(zombies > 0 && zombies < 40 && spiders > 0 && spiders < 40);
    }

    @Test void clearAndDoubleGear() {
        ServerLevel l = level(FULL, 0.8f, true);
        Zombie z = EntityType.ZOMBIE.create(l);
        z.addTag("newwind_clear_gear");
        z.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        z.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        // Adding a tagged zombie strips its gear. The sword given back afterwards is stripped
        // again by the next Pre tick event.
        l.addFreshEntity(z);
        assertTrue(z.getItemBySlot(EquipmentSlot.HEAD).isEmpty() && z.getMainHandItem().isEmpty());
        z.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(z));
        assertTrue(z.getMainHandItem().isEmpty());
        List<Item> armour = List.of(Items.IRON_HELMET, Items.CHAINMAIL_HELMET, Items.IRON_BOOTS, Items.CHAINMAIL_BOOTS);
        int armoured = 0;
        for (int i = 0; i < 100; i++) {
            z = EntityType.ZOMBIE.create(l);
            // At y -10, all zombies are kept and none get double gear. Their head and feet slots
            // hold only iron or chainmail, on more than 5 and fewer than 60 of 100 tries.
            assertFalse(spawn(l, z, -10, NATURAL));
            assertFalse(z.getTags().contains("newwind_double_gear"));
            ItemStack head = z.getItemBySlot(EquipmentSlot.HEAD), feet = z.getItemBySlot(EquipmentSlot.FEET);
            if (!head.isEmpty() || !feet.isEmpty()) armoured++;
            assertTrue((head.isEmpty() || armour.contains(head.getItem())) && (feet.isEmpty() || armour.contains(feet.getItem())));
        }
        assertTrue(armoured > 5 && armoured < 60, "" + armoured);
    }
}
