/*
 * Checks the mod's villager, iron golem and wandering trader behaviour in a small ServerLevel.
 * Mobs come from mob(), and time passes through tick(). Mod handlers are reached either through
 * ordinary game calls or by posting NeoForge events straight to the bus. Each tick round raises
 * gameTime once, then runs each listed mob's own tick followed by an EntityTickEvent.Post, so
 * handlers see a mob just after its update. Results are read from vanilla state and from mod
 * attachments such as RESTOCK_BLOCKED.
 */
package com.example.newwind.entity;

import static com.example.newwind.attachment.ModAttachments.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.entity.ai.goal.*;
import com.example.newwind.registry.*;
import it.unimi.dsi.fastutil.ints.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.village.*;
import org.junit.jupiter.api.*;

class VillagerAndGolemTest {
    /**
     * JUnit makes a new instance for each test method by default, so every test gets its own level
     * and no blocks, POIs or entities carry over.
     */
    final ServerLevel l = new ServerLevel();

    @BeforeAll static void boot() { ModLoader.boot(Dist.CLIENT); }

    <T extends Mob> T mob(EntityType<T> t, double x, double z) { T m = t.create(l); m.setPos(x, 0, z); l.addFreshEntity(m); return m; }
    /**
     * Only the mobs passed in are ticked, so any other entity in the level stays as it is. The
     * order is fixed: tick(3, a, b) runs time+1, a, b three times over.
     */
    void tick(int n, Mob... ms) { while (n-- > 0) { l.gameTime++; for (Mob m : ms) { m.tick(); NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(m)); } } }
    /**
     * Matching uses isInstance, so a count for a class also includes any registered subclasses of
     * it.
     */
    long goals(Mob m, Class<?> c) { return m.goalSelector.getAvailableGoals().stream().filter(w -> c.isInstance(w.getGoal())).count(); }
    void set(int x, int y, int z, BlockState s) { l.setBlock(new BlockPos(x, y, z), s, 3); }
    /**
     * Makes a villager that is already employed: it has profession p, a JOB_SITE memory at its own
     * block and a request for WORK. Work goals can therefore start on the first tick without a
     * job-site search.
     */
    Villager worker(VillagerProfession p) {
        Villager v = mob(EntityType.VILLAGER, 0, 0);
        v.setVillagerData(v.getVillagerData().setProfession(p));
        v.getBrain().setMemory(MemoryModuleType.JOB_SITE, GlobalPos.of(l.dimension(), v.blockPosition()));
        v.getBrain().setActiveActivityIfPossible(Activity.WORK);
        return v;
    }
    /**
     * The player is added at x 3 before anything is built, so it is already in the level when the
     * shape is judged. The carved pumpkin is placed last, on top of the finished iron T,
     * completing the pattern only once the body stands.
     */
    ServerPlayer golemBuild(BlockState centre) {
        ServerPlayer p = new ServerPlayer(l.getServer(), l);
        p.setPos(3, 0, 0);
        l.addFreshEntity(p);
        BlockState iron = Blocks.IRON_BLOCK.defaultBlockState();
        set(0, 0, 0, iron); set(-1, 1, 0, iron); set(1, 1, 0, iron); set(0, 1, 0, centre);
        set(0, 2, 0, Blocks.CARVED_PUMPKIN.defaultBlockState());
        return p;
    }

    @Test void silverCentredPatternSpawnsSilverInfusedGolem() {
        golemBuild(ModBlocks.SILVER_BLOCK.get().defaultBlockState());
        // orElseThrow fails the test outright if the build spawned no golem.
        IronGolem g = (IronGolem) l.entities.stream().filter(IronGolem.class::isInstance).findFirst().orElseThrow();
        assertTrue(g.getData(SILVER_INFUSED) && g.isPlayerCreated() && g.getX() == 0.5 && g.getY() == 0.05);
        assertTrue(l.getBlockState(new BlockPos(0, 1, 0)).isAir() && l.getBlockState(new BlockPos(0, 2, 0)).isAir());
    }

    /**
     * An all-iron T must spawn nothing and leave its blocks standing. It must also grant
     * iron_golem_fail to the player from golemBuild.
     */
    @Test void plainIronPatternFailsWithAdvancement() {
        ServerPlayer p = golemBuild(Blocks.IRON_BLOCK.defaultBlockState());
        assertEquals(0, l.entities.stream().filter(IronGolem.class::isInstance).count());
        assertTrue(l.getBlockState(new BlockPos(0, 1, 0)).is(Blocks.IRON_BLOCK));
        var adv = l.getServer().getAdvancements().get(ResourceLocation.fromNamespaceAndPath("newwind", "story/iron_golem_fail"));
        assertTrue(p.getAdvancements().getOrStartProgress(adv).isDone());
    }

    @Test void golemMeleeReachesFurther() {
        IronGolem g = mob(EntityType.IRON_GOLEM, 0, 0);
        // The join event is posted by hand, and the mod's extra goals are expected after it,
        // alongside exactly one MeleeAttackGoal match.
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(g, l));
        assertTrue(goals(g, MeleeAttackGoal.class) == 1 && goals(g, ExtendedReachMeleeAttackGoal.class) == 1 && goals(g, RepairAtBlacksmithGoal.class) == 1);
        Zombie z = mob(EntityType.ZOMBIE, 4, 0);
        g.setTarget(z);
        // At x 4 the zombie is four blocks from the golem at x 0, and one tick lands no hit.
        tick(1, g);
        assertNull(z.getLastHurtByMob());
        z.setPos(3.3, 0, 0);
        // At x 3.3 the hit lands, so the reach covers 3.3 blocks but not 4.
        tick(1, g);
        assertSame(g, z.getLastHurtByMob());
    }

    @Test void hurtGolemIsRepairedAtBlacksmith() {
        l.getPoiManager().add(new BlockPos(10, 0, 0), BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolderOrThrow(PoiTypes.WEAPONSMITH));
        Villager smith = mob(EntityType.VILLAGER, 11, 0);
        IronGolem built = mob(EntityType.IRON_GOLEM, 8, 0), g = mob(EntityType.IRON_GOLEM, 0, 0);
        built.setPlayerCreated(true);
        built.setHealth(50);
        g.setHealth(50);
        // After 40 ticks the wild golem is heading for the smith's block at x 11 but has not been
        // repaired yet.
        tick(40, g, built);
        assertEquals(new BlockPos(11, 0, 0), g.getNavigation().getTargetPos());
        assertEquals(50, g.getHealth());
        // At x 7, four blocks from the smith, one tick raises g from 50 to 75 and blocks the
        // smith's restock. The player-created golem at x 8 stays at 50 even though it is closer.
        g.setPos(7, 0, 0);
        tick(1, g);
        assertTrue(g.getHealth() == 75 && built.getHealth() == 50 && smith.getData(RESTOCK_BLOCKED));
    }

    @Test void blockedRestockIsSkippedOnce() {
        Villager v = mob(EntityType.VILLAGER, 0, 0);
        MerchantOffer o = new MerchantOffer(new ItemCost(Items.EMERALD, 1), new ItemStack(Items.BREAD), 4, 1, 0.05f);
        v.getOffers().add(o);
        // The offer now has one use, so a real restock would show as uses dropping to 0.
        o.increaseUses();
        v.setData(RESTOCK_BLOCKED, true);
        // The first restock after RESTOCK_BLOCKED is set keeps that one use and clears the flag.
        // Only the second restock resets uses.
        v.restock();
        assertTrue(o.getUses() == 1 && !v.getData(RESTOCK_BLOCKED));
        v.restock();
        assertEquals(0, o.getUses());
    }

    @Test void villagerEatsOncePerNightThenGetsMorningBuff() {
        // v and w have ids of both parities, so the goals run on either set of the selector's ticks.
        Villager v = mob(EntityType.VILLAGER, 0, 0), w = mob(EntityType.VILLAGER, 1, 0), hungry = mob(EntityType.VILLAGER, 5, 0);
        // v and w start with two bread each, while hungry has none and so can never eat.
        v.getInventory().setItem(0, new ItemStack(Items.BREAD, 2));
        w.getInventory().setItem(0, new ItemStack(Items.BREAD, 2));
        for (Villager x : List.of(v, w, hungry)) x.getBrain().setActiveActivityIfPossible(Activity.REST);
        // In 60 ticks of REST each fed villager eats exactly one bread, going from 2 to 1. The
        // second bread is left because eating happens once per night.
        tick(60, v, w, hungry);
        for (Villager x : List.of(v, w)) assertTrue(x.getInventory().getItem(0).getCount() == 1 && x.getData(VILLAGER_HAS_EATEN));
        assertFalse(hungry.getData(VILLAGER_HAS_EATEN));
        assertFalse(v.hasEffect(MobEffects.MOVEMENT_SPEED));
        // Moving from REST to IDLE counts as morning. Within 20 ticks both villagers gain speed
        // and lose the eaten flag, ready for the next night.
        v.getBrain().setActiveActivityIfPossible(Activity.IDLE);
        w.getBrain().setActiveActivityIfPossible(Activity.IDLE);
        tick(20, v, w);
        for (Villager x : List.of(v, w)) assertTrue(x.hasEffect(MobEffects.MOVEMENT_SPEED) && !x.getData(VILLAGER_HAS_EATEN));
    }

    @Test void clericHealsHurtVillagerWhoWalksToHimThenWaitsAMinute() {
        Villager c = worker(VillagerProfession.CLERIC), p = mob(EntityType.VILLAGER, 12, 0);
        p.setHealth(10);
        // One tick readies the cleric's heal and gives the hurt villager, 12 blocks away, a walk
        // target.
        tick(1, c, p);
        assertTrue(c.getData(CLERIC_HEALING_READY) && p.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET));
        // the stand-in's navigation does not move: p walks 0.1 a tick while it has a walk target
        for (int n = 0; n < 200 && p.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET); n++) { p.setPos(p.getX() - 0.1, 0, 0); tick(1, c, p); }
        // Once the walk target clears, one more tick heals p to 20. It also spends the cleric's
        // ready flag and blocks his next restock.
        tick(1, c, p);
        assertTrue(p.getHealth() == 20 && c.getData(RESTOCK_BLOCKED) && !c.getData(CLERIC_HEALING_READY));
        Villager q = mob(EntityType.VILLAGER, 2, 0);
        q.setHealth(10);
        // q, 2 blocks away, is still unhealed after 1100 ticks but healed within the next 120. The
        // cooldown after a heal therefore ends between about 1100 and 1220 ticks.
        tick(1100, c, q);
        assertEquals(10, q.getHealth());
        tick(120, c, q);
        assertEquals(20, q.getHealth());
    }

    @Test void hurtVillagerThatCannotMoveGivesUpOnTheCleric() {
        Villager c = mob(EntityType.VILLAGER, 0, 0), p = mob(EntityType.VILLAGER, 12, 0);
        c.setVillagerData(c.getVillagerData().setProfession(VillagerProfession.CLERIC));
        // The cleric is never ticked in this test, so his ready flag is set by hand.
        c.setData(CLERIC_HEALING_READY, true);
        p.setHealth(10);
        tick(1, p);
        assertTrue(p.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET));
        // Only p ticks, and it never leaves x 12. It must drop the walk target within 150 ticks.
        tick(150, p);
        assertFalse(p.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET));
    }

    @Test void clericClearsIncubator() {
        BlockPos inc = new BlockPos(1, 0, 0);
        l.setBlock(inc, ModBlocks.DORMANT_INCUBATOR.get().defaultBlockState(), 3);
        // The incubator is registered both as a block and as a POI, so the cleric can find it.
        l.getPoiManager().add(inc, ModPois.DORMANT_INCUBATOR_POI);
        Villager c = worker(VillagerProfession.CLERIC);
        // The loop stops as soon as the block is air, and the 2000-tick cap ends a failing run
        // instead of hanging.
        for (int n = 0; n < 2000 && !l.getBlockState(inc).isAir(); n++) tick(1, c);
        assertTrue(l.getBlockState(inc).isAir() && c.getData(RESTOCK_BLOCKED));
    }

    @Test void clericKeptFromTheIncubatorByAZombieClearsItFromTheBell() {
        BlockPos inc = new BlockPos(10, 0, 0);
        l.setBlock(inc, ModBlocks.DORMANT_INCUBATOR.get().defaultBlockState(), 3);
        l.getPoiManager().add(inc, ModPois.DORMANT_INCUBATOR_POI);
        // A meeting POI at x 2 gives the cleric a place to act from. The zombie next to the
        // incubator at x 10 is never ticked.
        l.getPoiManager().add(new BlockPos(2, 0, 0), BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolderOrThrow(PoiTypes.MEETING));
        mob(EntityType.ZOMBIE, 10, 1);
        Villager c = worker(VillagerProfession.CLERIC);
        for (int n = 0; n < 2000 && !l.getBlockState(inc).isAir(); n++) tick(1, c);
        assertTrue(l.getBlockState(inc).isAir());
    }

    @Test void fishermanWorksTheShoreAndCatchesCod() {
        // Lays a stone floor at y -1 from -4 to 8 on x and z, with a 4 by 4 pool on y 0 over x 2
        // to 5 and z 0 to 3.
        for (int x = -4; x < 9; x++) for (int z = -4; z < 9; z++) {
            set(x, -1, z, Blocks.STONE.defaultBlockState());
            if (x > 1 && x < 6 && z >= 0 && z < 4) set(x, 0, z, Blocks.WATER.defaultBlockState());
        }
        l.dayTime = 3000;
        Villager f = worker(VillagerProfession.FISHERMAN);
        tick(1, f);
        BlockPos shore = f.getData(FISHING_SPOT_CACHE).orElseThrow().pos();
        // (3, 0, 4) is dry ground at z 4, the row just past the pool's last water row at z 3.
        assertEquals(new BlockPos(3, 0, 4), shore);
        assertTrue(f.getMainHandItem().is(Items.FISHING_ROD));
        assertEquals(shore, f.getBrain().getMemory(MemoryModuleType.WALK_TARGET).get().getTarget().currentBlockPosition());
        // Places the fisherman on the centre of the shore block directly instead of walking him
        // there.
        f.setPos(3.5, 0, 4.5);
        for (int n = 0; n < 30000 && f.getInventory().isEmpty(); n++) tick(1, f);
        assertTrue(f.getInventory().getItem(0).is(Items.COD));
        // At dayTime 7000, unlike at 3000, one tick is enough for the rod to be put away.
        l.dayTime = 7000;
        tick(1, f);
        assertTrue(f.getMainHandItem().isEmpty());
    }

    /**
     * Samples each listing 1000 times with one shared RandomSource and a null trader. Null results
     * are kept so tests can spot listings that sometimes give no offer.
     */
    List<MerchantOffer> offers(List<VillagerTrades.ItemListing> ls) {
        List<MerchantOffer> out = new ArrayList<>();
        RandomSource r = RandomSource.create();
        for (var li : ls) for (int i = 0; i < 1000; i++) out.add(li.getOffer(null, r));
        return out;
    }
    /**
     * Starts from empty lists for levels 1 to 5 and posts VillagerTradesEvent so the mod can add
     * listings. A level outside 1 to 5 has no list, and offers then throws NullPointerException.
     */
    List<MerchantOffer> offers(VillagerProfession p, int lvl) {
        Int2ObjectMap<List<VillagerTrades.ItemListing>> m = new Int2ObjectOpenHashMap<>();
        for (int i = 1; i < 6; i++) m.put(i, new ArrayList<>());
        NeoForge.EVENT_BUS.post(new VillagerTradesEvent(m, p));
        return offers(m.get(lvl));
    }
    /**
     * Requires a non-null offer giving exactly n of item i for exactly cost of the first cost
     * item, for example one silver sword for 14.
     */
    static boolean sells(List<MerchantOffer> os, Item i, int n, int cost) {
        return os.stream().anyMatch(o -> o != null && o.getResult().is(i) && o.getResult().getCount() == n && o.getCostA().getCount() == cost);
    }

    @Test void professionAndWandererTradesAddModOffers() {
        List<MerchantOffer> w = offers(VillagerProfession.WEAPONSMITH, 3);
        assertTrue(sells(w, ModItems.SILVER_SWORD.get(), 1, 14) && sells(w, ModItems.SILVER_AXE.get(), 1, 21));
        // Every sampled level 3 offer must cost between the sword's 14 and the axe's 21.
        assertTrue(w.stream().allMatch(o -> o.getCostA().getCount() >= 14 && o.getCostA().getCount() <= 21));
        assertTrue(offers(VillagerProfession.WEAPONSMITH, 1).isEmpty());
        List<MerchantOffer> f = offers(VillagerProfession.FLETCHER, 5);
        assertTrue(sells(f, ModItems.SILVER_ARROW.get(), 8, 10) && f.contains(null));
        assertTrue(offers(VillagerProfession.CLERIC, 3).stream().allMatch(o -> o.getResult().is(ModItems.INCENSE.get())));
        List<MerchantOffer> c = offers(VillagerProfession.CLERIC, 5);
        assertTrue(sells(c, ModItems.STAR_FRAGMENT_TOP.get(), 1, 15) && sells(c, ModItems.STAR_FRAGMENT_RIGHT.get(), 1, 15) && c.contains(null));
        List<VillagerTrades.ItemListing> generic = new ArrayList<>(), rare = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new WandererTradesEvent(generic, rare));
        List<MerchantOffer> g = offers(generic), r = offers(rare);
        assertTrue(sells(g, ModItems.SALT_POWDER.get(), 1, 6) && sells(g, Items.EMERALD, 3, 1));
        assertTrue(sells(r, ModItems.DEAD_MANS_EYE_ITEM.get(), 1, 18) && sells(r, ModItems.STAR_FRAGMENT_LEFT.get(), 1, 30) && r.contains(null));
    }

    @Test void wanderingTraderHidesWhenHurtAndDrinksMilkOnlyWhenSafe() {
        WanderingTrader t = mob(EntityType.WANDERING_TRADER, 0, 0);
        // The milk goal is expected from creation, with no join event posted.
        assertEquals(1, goals(t, GuardedDrinkMilkGoal.class));
        Zombie z = mob(EntityType.ZOMBIE, 3, 0);
        z.setTarget(t);
        l.dayTime = 1000;
        var s = l.damageSources().mobAttack(z);
        t.hurt(s, 1);
        // Hurt by day, the trader must turn invisible, and the zombie must lose its target.
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(t, s, 1));
        assertTrue(t.hasEffect(MobEffects.INVISIBILITY) && z.getTarget() == null);
        // The 5000-tick invisibility outlasts every later tick, so losing it can only come from
        // drinking milk.
        t.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 5000));
        tick(599, t);
        assertTrue(t.hasEffect(MobEffects.INVISIBILITY));
        l.dayTime = 14000;
        // Even after 599 day ticks, 100 more ticks at night (dayTime 14000) bring no drinking.
        tick(100, t);
        assertTrue(t.hasEffect(MobEffects.INVISIBILITY));
        l.dayTime = 1000;
        // The goal starts on the selector's first full tick, then drinks for 20 ticks.
        tick(21, t);
        assertFalse(t.hasEffect(MobEffects.INVISIBILITY));
    }
}
