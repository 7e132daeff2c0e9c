/*
 * Checks the stasis rule by posting NeoForge events: a night-time kill of a zombie is cancelled,
 * leaving it at 1 health with a timer attachment and a marker effect until a later tick heals it.
 * JUnit builds a new instance for each test, so each test has its own level and player set to
 * night. The config mode is process-wide, so the test that changes it restores FULL in a finally
 * block.
 */
package com.example.newwind.event;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.config.NewWindConfig;
import com.example.newwind.registry.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.EntityInteract;
import org.junit.jupiter.api.*;

class StasisTest {
    @BeforeAll static void boot() { ModLoader.boot(Dist.CLIENT); }

    /**
     * The initializer below sets the time to 18000, which is night; the same iron sword kill at
     * 6000 lets the zombie die.
     */
    ServerLevel l = new ServerLevel();
    ServerPlayer p = new ServerPlayer(l.getServer(), l);
    { l.dayTime = 18000; }

    Zombie z() { Zombie z = EntityType.ZOMBIE.create(l); l.addFreshEntity(z); return z; }
    DamageSource with(Item i) { p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(i)); return l.damageSources().playerAttack(p); }
    static <E extends Event> E post(E e) { return NeoForge.EVENT_BUS.post(e); }
    /**
     * Zeroes health as a real death would, then posts the death event. A false result means the
     * event was cancelled and stasis took over.
     */
    static boolean dies(LivingEntity e, DamageSource s) { e.setHealth(0); return !post(new LivingDeathEvent(e, s)).isCanceled(); }
    /**
     * Loads a one-key [stasis] TOML, such as mode = "LIMITED", into the server spec.
     */
    static void mode(String m) throws Exception {
        ModLoader.loadConfig(NewWindConfig.SERVER_SPEC, Files.writeString(Files.createTempFile("nw", ".toml"), "[stasis]\nmode = \"" + m + "\"\n"));
    }

    /**
     * On the default difficulty at night, an iron sword kill is cancelled. The zombie is left at 1
     * health with a 100-tick timer and the marker effect.
     */
    @Test void plainSwordKillOnNormalGivesStasis() {
        Zombie z = z();
        assertFalse(dies(z, with(Items.IRON_SWORD)));
        assertEquals(1, z.getHealth());
        assertEquals(100, z.getData(ModAttachments.STASIS_TIMER));
        assertTrue(z.hasEffect(ModEffects.STASIS_MARKER));
    }

    /**
     * Fire, magic, a silver arrow, an iron golem, a silver sword and a mace all kill outright. So
     * do an iron sword in daytime or on PEACEFUL or EASY, and a piglin victim.
     */
    @Test void bypassesDieNormally() {
        var d = l.damageSources();
        for (DamageSource s : List.of(d.onFire(), d.magic(), d.arrow(ModEntities.SILVER_ARROW.get().create(l), null),
                d.mobAttack(EntityType.IRON_GOLEM.create(l)), with(ModItems.SILVER_SWORD.get())))
            assertTrue(dies(z(), s), s.getMsgId());
        assertTrue(dies(z(), with(Items.MACE)));
        DamageSource s = with(Items.IRON_SWORD);
        l.dayTime = 6000;
        assertTrue(dies(z(), s));
        l.dayTime = 18000;
        for (Difficulty df : new Difficulty[] {Difficulty.PEACEFUL, Difficulty.EASY}) { l.difficulty = df; assertTrue(dies(z(), s)); }
        assertTrue(dies(EntityType.PIGLIN.create(l), s));
    }

    /**
     * FULL allows stasis on every blow to the same zombie. LIMITED allows it only once, so the
     * second blow kills, and DISABLED never allows it. Loaded config outlives the test.
     */
    @Test void modes() throws Exception {
        DamageSource s = with(Items.IRON_SWORD);
        Zombie z = z();
        assertFalse(dies(z, s));
        assertFalse(dies(z, s));
        try {
            mode("LIMITED");
            z = z();
            assertFalse(dies(z, s));
            assertTrue(dies(z, s));
            mode("DISABLED");
            assertTrue(dies(z(), s));
        } finally { mode("FULL"); }
    }

    /**
     * With the 100-tick timer, 98 ticks plus one more reach tick 99. There the goal still pins the
     * zombie: its target is dropped, its path is stopped, it is slowed and it stays at 1 health.
     */
    @Test void goalPinsThenHeals() {
        Zombie z = z();
        dies(z, with(Items.IRON_SWORD));
        for (int i = 0; i < 98; i++) z.tick();
        z.setTarget(p);
        z.getNavigation().moveTo(20, 0, 0, 1);
        z.tick();
        assertNull(z.getTarget());
        assertTrue(z.getNavigation().isDone());
        assertTrue(z.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(1, z.getHealth());
        // Tick 100 heals the zombie to 1 plus half its max health, which is 11 for a zombie with
        // 20 max health.
        z.tick();
        assertEquals(1 + z.getMaxHealth() / 2, z.getHealth());
        assertFalse(z.hasEffect(ModEffects.STASIS_MARKER));
        // The selector stops the goal on its next full tick, one or two ticks on.
        z.tick();
        z.tick();
        assertFalse(z.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        z.setTarget(p);
        z.tick();
        assertSame(p, z.getTarget());
    }

    /**
     * After stasis, player-attack damage is zeroed but fire damage still passes. The interaction
     * is cancelled only when flint and steel is used on a stasis zombie; it returns SUCCESS, sets
     * the zombie on fire and wears the tool by 1.
     */
    @Test void damageLockedButFlintAndSteelIgnites() {
        Zombie z = z(), y = z();
        DamageSource s = with(Items.IRON_SWORD), f = l.damageSources().onFire();
        assertEquals(5, post(new LivingDamageEvent.Pre(z, s, 5)).getNewDamage());
        dies(z, s);
        assertEquals(0, post(new LivingDamageEvent.Pre(z, s, 5)).getNewDamage());
        assertEquals(5, post(new LivingDamageEvent.Pre(z, f, 5)).getNewDamage());
        assertFalse(post(new EntityInteract(p, InteractionHand.MAIN_HAND, z)).isCanceled());
        with(Items.FLINT_AND_STEEL);
        assertFalse(post(new EntityInteract(p, InteractionHand.MAIN_HAND, y)).isCanceled());
        EntityInteract e = post(new EntityInteract(p, InteractionHand.MAIN_HAND, z));
        assertTrue(e.isCanceled());
        assertEquals(InteractionResult.SUCCESS, e.getCancellationResult());
        assertTrue(z.isOnFire());
        assertEquals(1, p.getMainHandItem().getDamageValue());
    }

    /**
     * Three stases caused by one piglin set its anti-undead flag, and its fourth kill goes
     * through.
     */
    @Test void piglinTurnsAntiUndeadAfterThreeStases() {
        Piglin g = EntityType.PIGLIN.create(l);
        DamageSource s = l.damageSources().mobAttack(g);
        for (int i = 0; i < 3; i++) {
            assertFalse(g.getData(ModAttachments.PIGLIN_ANTI_UNDEAD));
            assertFalse(dies(z(), s));
        }
        assertTrue(g.getData(ModAttachments.PIGLIN_ANTI_UNDEAD));
        assertTrue(dies(z(), s));
    }

    /**
     * The pose is shifted only for a mob in stasis: x is nonzero, x and z stay within 0.05, and y
     * is untouched.
     */
    @Test void clientJittersEntitiesInStasis() {
        Zombie z = z();
        PoseStack ps = new PoseStack();
        post(new RenderLivingEvent.Pre<>(z, ps));
        assertEquals(0, Math.abs(ps.x) + Math.abs(ps.z));
        dies(z, with(Items.IRON_SWORD));
        post(new RenderLivingEvent.Pre<>(z, ps));
        assertTrue(ps.x != 0 && Math.abs(ps.x) <= .05 && Math.abs(ps.z) <= .05 && ps.y == 0);
    }
}
