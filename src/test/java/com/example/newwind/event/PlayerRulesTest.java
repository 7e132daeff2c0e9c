/*
 * Tests the mod's player rules by posting NeoForge events straight to the bus and reading the
 * outcome from the returned event or from the player. The rules covered include hunger,
 * regeneration, knockback, sleep, phantoms, exhaustion, poison, target suppression and story
 * advancements. tick here only posts PlayerTickEvent.Post, so game time does not advance and the
 * player's own tick does not run. Timers kept by handlers move once per post. Each test builds its
 * own ServerLevel.
 */
package com.example.newwind.event;

import static com.example.newwind.attachment.ModAttachments.*;
import static net.minecraft.world.entity.player.Player.BedSleepingProblem.NOT_SAFE;
import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.registry.*;
import java.util.List;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.event.tick.*;
import org.junit.jupiter.api.*;

class PlayerRulesTest {
    @BeforeAll static void boot() { ModLoader.boot(Dist.CLIENT); }

    /**
     * The bus returns the same event it was given, so callers can read fields such as
     * getNewDamage, getProblem or isCanceled right after handlers set them.
     */
    static <E extends Event> E post(E e) { return NeoForge.EVENT_BUS.post(e); }
    /**
     * The player is added to the level so that handlers searching the level's entities can find
     * it.
     */
    static ServerPlayer player(ServerLevel l) { ServerPlayer p = new ServerPlayer(l.getServer(), l); p.setPos(0, 64, 0); l.addFreshEntity(p); return p; }
    static void tick(Player p, int n) { for (int i = 0; i < n; i++) post(new PlayerTickEvent.Post(p)); }
    /**
     * Uses a base of 10, so a result of 11 means 10% more damage and 9.6 means 4% less.
     */
    static float damage(Player p) { return post(new LivingDamageEvent.Pre(p, p.level().damageSources().generic(), 10)).getNewDamage(); }
    /**
     * A null problem means sleeping is allowed.
     */
    static Player.BedSleepingProblem sleep(ServerPlayer p, BlockPos bed) { return post(new CanPlayerSleepEvent(p, bed, null)).getProblem(); }
    // As in the game, a hit's knockback comes before the hit is recorded as the last damage source.
    static boolean knockback(LivingEntity e, DamageSource s) {
        // Returns whether knockback was cancelled. The closing hurt call records s as the last
        // source, which the next call in a test then runs after.
        post(new LivingIncomingDamageEvent(e, s, 1));
        boolean cancelled = post(new LivingKnockBackEvent(e, 0.4f)).isCanceled();
        e.hurt(s, 1);
        return cancelled;
    }
    static boolean incoming(LivingEntity e, DamageSource s) {
        LivingIncomingDamageEvent ev = post(new LivingIncomingDamageEvent(e, s, 2));
        // A cancelled event is also expected to carry amount 0, while one that passes keeps the
        // full 2.
        assertEquals(ev.isCanceled() ? 0 : 2, ev.getAmount());
        return ev.isCanceled();
    }
    static AdvancementProgress progress(ServerPlayer p, String path) {
        // getOrStartProgress makes an empty progress record if the player has none yet.
        return p.getAdvancements().getOrStartProgress(p.getServer().getAdvancements().get(ResourceLocation.fromNamespaceAndPath("newwind", path)));
    }

    @Test void hungerSlownessAndDamageScaling() {
        ServerPlayer p = player(new ServerLevel());
        var speed = p.getAttribute(Attributes.MOVEMENT_SPEED);
        double base = speed.getValue();
        p.getFoodData().setFoodLevel(4);
        // At food 4 the slowness modifier is in place after two tick posts and cuts speed to 0.9
        // of base.
        tick(p, 2);
        assertTrue(speed.hasModifier(RegenEventHandler.HUNGER_SLOWNESS_ID));
        assertEquals(base * 0.9, speed.getValue(), 1e-9);
        assertEquals(11f, damage(p));
        p.getFoodData().setFoodLevel(10);
        tick(p, 1);
        assertEquals(base, speed.getValue(), 1e-9);
        assertEquals(10f, damage(p));
        // Food 18 changes damage at once with no tick, so damage scaling reads the food level when
        // the hit comes. Slowness only changes on a tick.
        p.getFoodData().setFoodLevel(18);
        assertEquals(9.6f, damage(p), 1e-5);
    }

    @Test void regenerationOverhaul() {
        ServerLevel l = new ServerLevel();
        // Loading the level turns vanilla natural regeneration off, so all healing here comes from
        // the mod.
        post(new LevelEvent.Load(l));
        assertFalse(l.getGameRules().getRule(GameRules.RULE_NATURAL_REGENERATION).get());
        ServerPlayer p = player(l);
        p.setHealth(10);
        post(new LivingDamageEvent.Post(p, l.damageSources().generic(), 1));
        assertEquals(80, p.getData(DAMAGE_COOLDOWN));
        // After the 80-tick damage cooldown, 53 more posts give nothing, and the 134th post
        // overall heals one point.
        tick(p, 80 + 53);
        assertEquals(10, p.getHealth());
        tick(p, 1);
        assertEquals(11, p.getHealth());
        // At food 5 no healing comes in 300 posts.
        p.getFoodData().setFoodLevel(5);
        tick(p, 300);
        assertEquals(11, p.getHealth());
        l.difficulty = Difficulty.EASY;
        // On EASY a hit leaves DAMAGE_COOLDOWN at 0, yet food 5 still gives no heal in 100 posts.
        post(new LivingDamageEvent.Post(p, l.damageSources().generic(), 1));
        assertEquals(0, p.getData(DAMAGE_COOLDOWN));
        tick(p, 100);
        assertEquals(11, p.getHealth());
        // On PEACEFUL, 20 posts heal one point and raise food from 5 to 6.
        l.difficulty = Difficulty.PEACEFUL;
        tick(p, 20);
        assertEquals(12, p.getHealth());
        assertEquals(6, p.getFoodData().getFoodLevel());
    }

    @Test void knockbackOnlyFromAnEntityOrExplosion() {
        ServerLevel l = new ServerLevel();
        ServerPlayer p = player(l);
        var ds = l.damageSources();
        // Magic damage has its knockback cancelled, while an explosion and a zombie attack keep
        // it. The last magic call shows that the earlier recorded sources do not carry over.
        assertTrue(knockback(p, ds.magic()));
        assertFalse(knockback(p, ds.explosion(null, null)));
        assertFalse(knockback(p, ds.mobAttack(EntityType.ZOMBIE.create(l))));
        assertTrue(knockback(p, ds.magic()));
    }

    @Test void sleepNeedsLightAndNoMonstersOnNewMoon() {
        ServerLevel l = new ServerLevel();
        ServerPlayer p = player(l);
        BlockPos bed = new BlockPos(0, 64, 0);
        // With no light entry at the bed, sleep is refused.
        assertEquals(NOT_SAFE, sleep(p, bed));
        l.blockLight.put(bed, 6);
        Zombie z = EntityType.ZOMBIE.create(l);
        z.setPos(30, 64, 30);
        l.addFreshEntity(z);
        assertNull(sleep(p, bed));
        // Day 4 at 18000 is a new-moon night. A zombie at (30, 30), about 42 blocks out, now
        // blocks sleep, while at (50, 0), 50 blocks out, it does not.
        l.setDayTime(4 * 24000 + 18000);
        assertEquals(NOT_SAFE, sleep(p, bed));
        z.setPos(50, 64, 0);
        assertNull(sleep(p, bed));
    }

    @Test void sleepingUnderOpenSkyBringsPhantoms() {
        ServerLevel l = new ServerLevel();
        ServerPlayer p = player(l);
        BlockPos bed = new BlockPos(0, 64, 0);
        l.blockLight.put(bed, 15);
        sleep(p, bed);
        // The first sleep attempt plus one tick leaves the timer at 0. The second attempt sets it
        // to 24.
        tick(p, 1);
        assertEquals(0, p.getData(SLEEP_EXPOSED_TIMER));
        sleep(p, bed);
        assertEquals(24, p.getData(SLEEP_EXPOSED_TIMER));
        p.startSleeping(bed);
        tick(p, 23);
        assertTrue(p.isSleeping());
        // The player wakes on the 24th post, and one or two phantoms appear at y 84 or above, 20
        // over the bed, within 5 blocks on x.
        tick(p, 1);
        assertFalse(p.isSleeping());
        List<Entity> ph = l.entities.stream().filter(e -> e instanceof Phantom).toList();
        assertTrue(ph.size() == 1 || ph.size() == 2);
        assertTrue(ph.stream().allMatch(e -> e.getY() >= 84 && Math.abs(e.getX()) <= 5));
        // Thirty more posts add no further phantoms.
        tick(p, 30);
        assertEquals(ph, l.entities.stream().filter(e -> e instanceof Phantom).toList());
        // Stone three blocks above the bed counts as cover, so the timer stays 0.
        l.blocks.put(bed.above(3), Blocks.STONE.defaultBlockState());
        sleep(p, bed);
        assertEquals(0, p.getData(SLEEP_EXPOSED_TIMER));
    }

    @Test void lessExhaustionOutOfCombat() {
        ServerLevel l = new ServerLevel();
        ServerPlayer p = player(l);
        Zombie z = EntityType.ZOMBIE.create(l);
        p.tickCount = 1000;
        p.causeFoodExhaustion(4);
        // Out of combat, 4 exhaustion adds only 3.
        assertEquals(3f, p.getFoodData().getExhaustionLevel());
        p.hurt(l.damageSources().mobAttack(z), 1);
        p.tickCount = 1200;
        // At tickCount 1200, 200 ticks after the zombie's hit, the full 4 still applies. At 1201
        // it is back to 3, so combat lasts 200 ticks after being hit.
        p.causeFoodExhaustion(4);
        assertEquals(7f, p.getFoodData().getExhaustionLevel());
        p.tickCount = 1201;
        p.causeFoodExhaustion(4);
        assertEquals(10f, p.getFoodData().getExhaustionLevel());
        // Hitting a mob also counts as combat, so the full 4 applies again and the total goes from
        // 10 to 14.
        z.hurt(l.damageSources().playerAttack(p), 1);
        p.causeFoodExhaustion(4);
        assertEquals(14f, p.getFoodData().getExhaustionLevel());
    }

    @Test void poisonResistanceAndDeadMansPoison() {
        ServerLevel l = new ServerLevel();
        ServerPlayer p = player(l);
        Zombie z = EntityType.ZOMBIE.create(l);
        var ds = l.damageSources();
        p.addEffect(new MobEffectInstance(ModEffects.POISON_RESISTANCE, 200));
        assertFalse(incoming(p, ds.magic()));
        p.addEffect(new MobEffectInstance(MobEffects.POISON, 200));
        // Poison resistance cancels magic damage only while poison is on. Indirect magic from a
        // mob and generic damage still pass.
        assertTrue(incoming(p, ds.magic()));
        assertFalse(incoming(p, ds.indirectMagic(z, z)));
        assertFalse(incoming(p, ds.generic()));
        p.removeEffect(MobEffects.POISON);
        p.addEffect(new MobEffectInstance(ModEffects.DEAD_MANS_POISON, 200));
        assertTrue(incoming(p, ds.magic()));
        p.removeEffect(ModEffects.POISON_RESISTANCE);
        assertFalse(incoming(p, ds.magic()));
        p.setHealth(10);
        // Dead man's poison blocks healing, so 10 stays 10 until the effect is removed.
        p.heal(4);
        assertEquals(10, p.getHealth());
        p.removeEffect(ModEffects.DEAD_MANS_POISON);
        p.heal(4);
        assertEquals(14, p.getHealth());
    }

    @Test void scentOfEternalPeace() {
        ServerLevel l = new ServerLevel();
        ServerPlayer p = player(l);
        Zombie z = EntityType.ZOMBIE.create(l);
        l.addFreshEntity(z);
        p.addEffect(new MobEffectInstance(ModEffects.SCENT_OF_ETERNAL_PEACE, 600));
        // With the scent active, a zombie's targeting is cancelled, setTarget is ignored and
        // visibility drops to 0.
        assertTrue(post(new LivingChangeTargetEvent(z, p, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET)).isCanceled());
        z.setTarget(p);
        assertNull(z.getTarget());
        assertEquals(0, post(new LivingEvent.LivingVisibilityEvent(p, z, 1)).getVisibilityModifier());
        z.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, p);
        // A tick event clears an attack target already stored in the brain.
        post(new EntityTickEvent.Post(z));
        assertFalse(z.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET));
        // Once the player has hurt the zombie, targeting works again, and visibility returns to 1.
        post(new LivingDamageEvent.Post(z, l.damageSources().playerAttack(p), 2));
        z.setTarget(p);
        assertSame(p, z.getTarget());
        assertEquals(1, post(new LivingEvent.LivingVisibilityEvent(p, z, 1)).getVisibilityModifier());
    }

    @Test void totemAgainstUndeadAndHardcoreLogin() {
        ServerLevel l = new ServerLevel();
        ServerPlayer p = player(l), q = player(l);
        // A totem used against a creeper gives no progress, but one used against a zombie
        // completes the advancement.
        post(new LivingUseTotemEvent(p, l.damageSources().mobAttack(EntityType.CREEPER.create(l))));
        AdvancementProgress pr = progress(p, "story/why_wont_it_die");
        assertFalse(pr.isDone());
        post(new LivingUseTotemEvent(p, l.damageSources().mobAttack(EntityType.ZOMBIE.create(l))));
        assertEquals(List.of("totem_by_undead"), pr.getCompletedCriteria());
        assertTrue(pr.isDone());
        post(new PlayerEvent.PlayerLoggedInEvent(q));
        assertFalse(progress(q, "story/why_wont_it_die").isDone());
        l.getServer().hardcore = true;
        // Logging in on a hardcore server grants both criteria, even to a player who never used a
        // totem.
        post(new PlayerEvent.PlayerLoggedInEvent(q));
        assertEquals(List.of("totem_by_undead", "hardcore"), progress(q, "story/why_wont_it_die").getCompletedCriteria());
    }

    @Test void storyAdvancementsFromTheirCallers() {
        ServerLevel l = new ServerLevel();
        l.setDayTime(18000);
        ServerPlayer p = player(l), q = player(l);
        q.setPos(50, 64, 0);
        Zombie z = EntityType.ZOMBIE.create(l);
        // Killing an uninfected zombie grants nothing. Killing an IS_INFECTED one does.
        post(new LivingDeathEvent(z, l.damageSources().playerAttack(q)));
        assertFalse(progress(q, "story/umbrella_patient").isDone());
        z.setData(IS_INFECTED, true);
        post(new LivingDeathEvent(z, l.damageSources().playerAttack(p)));
        assertTrue(progress(p, "story/umbrella_patient").isDone());
        post(new BlockEvent.BreakEvent(l, BlockPos.ZERO, ModBlocks.ACTIVE_INCUBATOR.get().defaultBlockState(), p));
        assertTrue(progress(p, "story/heart_of_infection").isDone());
        for (BlockPos b : List.of(new BlockPos(-1, 65, 0), new BlockPos(0, 65, 0), new BlockPos(1, 65, 0), new BlockPos(0, 64, 0)))
            l.setBlockAndUpdate(b, Blocks.IRON_BLOCK.defaultBlockState());
        // setBlockAndUpdate places the pumpkin last, on a finished iron T. This must grant
        // iron_golem_fail and spawn no golem.
        l.setBlockAndUpdate(new BlockPos(0, 66, 0), Blocks.CARVED_PUMPKIN.defaultBlockState());
        assertTrue(progress(p, "story/iron_golem_fail").isDone());
        assertTrue(l.entities.stream().noneMatch(e -> e instanceof IronGolem));
        // An unknown advancement path must be handled without throwing.
        assertDoesNotThrow(() -> AdvancementEventHandler.grantAdvancement(p, "story/missing"));
    }
}
