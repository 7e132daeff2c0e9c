/*
 * Checks undead AI and combat changes by ticking entities and posting NeoForge events. It covers
 * which targets undead may take, fleeing from lit aromatic candles and burning incense, and zombie
 * regeneration. It also covers skeletons hunting villagers, and mobs that swap between ranged and
 * melee weapons by distance and drop the stored weapon worn. Each test gets a fresh level and
 * player, and mobs are placed along the x axis so the x of a flee path shows its direction.
 */
package com.example.newwind.event;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.registry.*;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.junit.jupiter.api.*;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

class UndeadTest {
    @BeforeAll static void boot() { ModLoader.boot(Dist.CLIENT); }

    ServerLevel l = new ServerLevel();
    ServerPlayer p = new ServerPlayer(l.getServer(), l);

    <T extends Entity> T add(EntityType<T> t, double x) { T e = t.create(l); e.setPos(x, 0, 0); l.addFreshEntity(e); return e; }
    static <E extends Event> E post(E e) { return NeoForge.EVENT_BUS.post(e); }
    /**
     * Posts only the tick event, so mod tick handlers run without the entity's own tick, unlike
     * the e.tick() calls used elsewhere.
     */
    static void ticks(Entity e, int n) { for (int i = 0; i < n; i++) post(new EntityTickEvent.Pre(e)); }
    static void holds(LivingEntity e, Item i) { assertTrue(e.getMainHandItem().is(i), e.getMainHandItem().toString()); }
    static BlockState candle(boolean lit, int n) { return ModBlocks.AROMATIC_CANDLE.get().defaultBlockState().setValue(CandleBlock.LIT, lit).setValue(CandleBlock.CANDLES, n); }
    /**
     * Returns the x of the current path target, or 0 when there is no path; flee checks compare it
     * with the mob's own x.
     */
    static int fleeX(Mob m) { BlockPos t = m.getNavigation().getTargetPos(); return t == null ? 0 : t.getX(); }

    /**
     * Places a zombie at x 0 targeting the player, with the given state at x 5. Returns true when,
     * after 10 ticks, the target is dropped and the path heads toward negative x. Each call
     * overwrites the same block position.
     */
    boolean flees(BlockState s) {
        Zombie z = add(EntityType.ZOMBIE, 0);
        l.blocks.put(new BlockPos(5, 0, 0), s);
        z.setTarget(p);
        for (int i = 0; i < 10; i++) z.tick();
        z.discard();
        return z.getTarget() == null && fleeX(z) < 0;
    }

    /**
     * Posts 400 drop events without killing the mob. Every drop must be the given weapon with 0 <
     * damage < max. There must be 6 to 99 drops in all, roughly 1.5% to 25% per event.
     */
    static void dropsWorn(Mob m, Item w) {
        int n = 0;
        for (int i = 0; i < 400; i++) {
            List<ItemEntity> d = new ArrayList<>();
            post(new LivingDropsEvent(m, m.level().damageSources().generic(), d));
            for (ItemEntity e : d) {
                n++;
                ItemStack s = e.getItem();
                assertTrue(s.is(w) && s.getDamageValue() > 0 && s.getDamageValue() < s.getMaxDamage(), s + " " + s.getDamageValue());
            }
        }
        assertTrue(n > 5 && n < 100, "drops " + n);
    }

    /**
     * A zombie refuses a skeleton as a target but takes the player, and an iron golem may still
     * target the zombie.
     */
    @Test void undeadDontTargetUndead() {
        Zombie z = add(EntityType.ZOMBIE, 0);
        z.setTarget(add(EntityType.SKELETON, 1));
        assertNull(z.getTarget());
        z.setTarget(p);
        assertSame(p, z.getTarget());
        z.setTarget(null);
        assertNull(z.getTarget());
        Mob g = add(EntityType.IRON_GOLEM, 1);
        g.setTarget(z);
        assertSame(z, g.getTarget());
    }

    /**
     * Four unlit candles are not enough, nor is one lit candle; four lit candles are.
     */
    @Test void undeadFleeLitAromaticCandles() {
        assertFalse(flees(candle(false, 4)));
        assertFalse(flees(candle(true, 1)));
        assertTrue(flees(candle(true, 4)));
    }

    /**
     * The burn lasts 60 player ticks. After 15 ticks burning_progress reads 0.25, which is 15/60,
     * while an equal copy reads 0, so the progress belongs to the stack being burnt. Mid-burn the
     * zombie has no flee path. Once the burn ends, the stack is used up and the nearby zombie
     * panics while the skeleton at x 40 does not. The zombie then paths past its start at x 5.
     */
    @Test void burntIncensePanicsUndeadAroundWhoFleePlayers() {
        // An avoid goal for another creature, like a skeleton's for wolves, keeps the player one.
        Zombie z = EntityType.ZOMBIE.create(l);
        z.setPos(5, 0, 0);
        z.goalSelector.addGoal(3, new AvoidEntityGoal<>(z, IronGolem.class, 6.0F, 1.0, 1.2));
        l.addFreshEntity(z);
        Skeleton far = add(EntityType.SKELETON, 40);
        l.addFreshEntity(p);
        ItemStack in = new ItemStack(ModItems.INCENSE.get());
        p.setItemInHand(MAIN_HAND, in);
        var prop = ItemProperties.getProperty(in, ResourceLocation.fromNamespaceAndPath("newwind", "burning_progress"));
        assertEquals(0, prop.call(in, null, p, 0));
        in.use(l, p, MAIN_HAND);
        for (int i = 0; i < 15; i++) p.tick();
        assertEquals(.25F, prop.call(in, null, p, 0));
        assertEquals(0, prop.call(in.copy(), null, p, 0));
        z.tick();
        z.tick();
        assertEquals(0, fleeX(z));
        for (int i = 0; i < 45; i++) p.tick();
        assertTrue(z.hasEffect(ModEffects.INCENSE_PANIC));
        assertFalse(far.hasEffect(ModEffects.INCENSE_PANIC));
        assertTrue(in.isEmpty());
        z.tick();
        z.tick();
        assertTrue(fleeX(z) > 5);
    }

    /**
     * Zombies regain 1 health per 60 tick events on the default difficulty. A damage event
     * restarts the count, so 59 ticks afterwards add nothing and the 60th does. On HARD, 20 ticks
     * add 2 health.
     */
    @Test void zombiesRegenerate() {
        Zombie z = add(EntityType.ZOMBIE, 0);
        z.setHealth(10);
        ticks(z, 60);
        assertEquals(11, z.getHealth());
        post(new LivingDamageEvent.Post(z, l.damageSources().generic(), 1));
        ticks(z, 59);
        assertEquals(11, z.getHealth());
        ticks(z, 1);
        assertEquals(12, z.getHealth());
        l.difficulty = Difficulty.HARD;
        ticks(z, 20);
        assertEquals(14, z.getHealth());
    }

    /**
     * One tick makes the skeleton pick the villager at x 10, which then flees beyond x 10. Damage
     * from one skeleton to another is cancelled; player damage is not.
     */
    @Test void skeletonsHuntVillagersWhoFleeThem() {
        Villager v = add(EntityType.VILLAGER, 10);
        Skeleton s = add(EntityType.SKELETON, 0), o = add(EntityType.SKELETON, 1);
        s.tick();
        assertSame(v, s.getTarget());
        v.tick();
        assertTrue(fleeX(v) > 10);
        assertTrue(post(new LivingIncomingDamageEvent(s, l.damageSources().mobAttack(o), 2)).isCanceled());
        assertFalse(post(new LivingIncomingDamageEvent(s, l.damageSources().playerAttack(p), 2)).isCanceled());
    }

    /**
     * Spawn finalizing puts a bow in hand and keeps the sword. With a villager at 3, the sword
     * comes out on the next tick. At 5 the sword stays for 40 more ticks and the bow returns on
     * the 41st. A wither skeleton given a bow at that range switches to a stone sword at once and
     * stores the bow in SECONDARY_WEAPON.
     */
    @Test void skeletonSwapsBowAndSwordByDistanceAndDropsSecondary() {
        Skeleton s = add(EntityType.SKELETON, 0);
        s.setItemInHand(MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        post(new FinalizeSpawnEvent(s, l, MobSpawnType.SPAWN_EGG));
        holds(s, Items.BOW);
        Villager v = add(EntityType.VILLAGER, 3);
        s.setTarget(v);
        ticks(s, 1);
        holds(s, Items.IRON_SWORD);
        v.setPos(5, 0, 0);
        ticks(s, 40);
        holds(s, Items.IRON_SWORD);
        ticks(s, 1);
        holds(s, Items.BOW);
        dropsWorn(s, Items.IRON_SWORD);
        WitherSkeleton w = add(EntityType.WITHER_SKELETON, 0);
        w.setItemInHand(MAIN_HAND, new ItemStack(Items.BOW));
        w.setTarget(v);
        ticks(w, 1);
        holds(w, Items.STONE_SWORD);
        assertTrue(w.getData(ModAttachments.SECONDARY_WEAPON).is(Items.BOW));
    }

    /**
     * Piglins follow the same pattern with a crossbow and a golden sword. The sword comes out with
     * the villager at 4 and is held for 41 ticks at 4.5. The crossbow returns one tick after the
     * villager moves to 6.
     */
    @Test void piglinSwapsCrossbowAndSwordAndDropsSecondary() {
        Piglin g = add(EntityType.PIGLIN, 0);
        post(new FinalizeSpawnEvent(g, l, MobSpawnType.SPAWN_EGG));
        holds(g, Items.CROSSBOW);
        Villager v = add(EntityType.VILLAGER, 4);
        g.setTarget(v);
        ticks(g, 1);
        holds(g, Items.GOLDEN_SWORD);
        v.setPos(4.5, 0, 0);
        ticks(g, 41);
        holds(g, Items.GOLDEN_SWORD);
        v.setPos(6, 0, 0);
        ticks(g, 1);
        holds(g, Items.CROSSBOW);
        dropsWorn(g, Items.GOLDEN_SWORD);
    }
}
