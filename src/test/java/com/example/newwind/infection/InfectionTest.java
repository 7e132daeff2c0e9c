/*
 * Checks the infection cycle. In the dark, incubators infect nearby ground while remembering its
 * original state, rot meat and spawn zombies. Infection blocks, vines, spores and brambles grow
 * and spread, and infected deaths leave dormant incubators that wake at night. A healing splash
 * potion cures an area, zombies spawn infected at a small rate, and on HARD infected zombies wear
 * tools and give effects. The tests drive the level's randomTick and runTicks directly and inspect
 * its blocks map, sky light map and particle log.
 */
package com.example.newwind.infection;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.block.ActiveIncubatorBlock;
import com.example.newwind.block.DormantIncubatorBlock;
import com.example.newwind.blockentity.ActiveIncubatorBlockEntity;
import com.example.newwind.blockentity.InfectionBlockEntity;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;
import com.example.newwind.registry.ModPotions;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InfectionTest {
    /**
     * Boot result, kept for its brewing recipes, which the bramble flower check uses.
     */
    static ModLoader.Result r;
    static final BlockState STONE = Blocks.STONE.defaultBlockState(), GRASS = Blocks.GRASS_BLOCK.defaultBlockState();
    /**
     * The five effects an infected zombie's hit can give; bite() looks for these.
     */
    static final List<Holder<MobEffect>> FX = List.of(MobEffects.WEAKNESS, MobEffects.POISON, MobEffects.MOVEMENT_SLOWDOWN, MobEffects.CONFUSION, MobEffects.HUNGER);

    @BeforeAll static void boot() { r = ModLoader.boot(Dist.CLIENT); }

    static BlockState s(Supplier<? extends Block> b) { return b.get().defaultBlockState(); }
    /**
     * Multiface state attached to the block below it.
     */
    static BlockState down(Supplier<? extends Block> b) { return s(b).setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true); }
    static boolean is(ServerLevel l, BlockPos p, Supplier<? extends Block> b) { return l.getBlockState(p).is(b.get()); }
    static boolean has(ServerLevel l, Supplier<? extends Block> b) { return l.blocks.values().stream().anyMatch(x -> x.is(b.get())); }
    static BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
    static void post(Event e) { NeoForge.EVENT_BUS.post(e); }
    /**
     * Fills a square layer of side 2r+1 at height y: 13 by 13 for r = 6, and a single block for r
     * = 0.
     */
    static void fill(ServerLevel l, BlockState s, int y, int r) { for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) l.setBlock(at(x, y, z), s, 3); }
    static void tick(ServerLevel l, BlockPos p, int n) { for (int i = 0; i < n; i++) l.randomTick(p); }
    /**
     * Random-ticks until the block at p is no longer b, at most 1000 times, and returns the new
     * state. If it never changes, b comes back and the caller's check fails.
     */
    static BlockState after(ServerLevel l, BlockPos p, Supplier<? extends Block> b) { for (int i = 0; i < 1000 && is(l, p, b); i++) l.randomTick(p); return l.getBlockState(p); }
    /**
     * The block goes in first because its block entity exists only afterwards. The recorded state
     * is what a cure restores.
     */
    static void infect(ServerLevel l, BlockPos p, BlockState o) { l.setBlock(p, s(ModBlocks.INFECTION_BLOCK), 3); ((InfectionBlockEntity) l.getBlockEntity(p)).setOriginalState(o); }
    static BlockState orig(ServerLevel l, BlockPos p) { assertTrue(is(l, p, ModBlocks.INFECTION_BLOCK)); return ((InfectionBlockEntity) l.getBlockEntity(p)).getOriginalState(); }
    /**
     * Sets the IS_INFECTED attachment on a new entity that is not added to the level.
     */
    static <T extends LivingEntity> T infected(EntityType<T> t, ServerLevel l) { T e = t.create(l); e.setData(ModAttachments.IS_INFECTED.get(), true); return e; }
    /**
     * Returns every Zombie-class entity within 9 blocks of the origin block. Drowned extends
     * Zombie, so the drowned test uses this too.
     */
    static List<Zombie> zombies(ServerLevel l) { return l.getEntitiesOfClass(Zombie.class, new AABB(BlockPos.ZERO).inflate(9)); }
    /**
     * Moves the entity to the centre of block (0, y, 0) and posts only the death event. The source
     * is a player attack when by is given, otherwise generic damage.
     */
    static void die(LivingEntity e, double y, ServerPlayer by) { e.setPos(0.5, y, 0.5); post(new LivingDeathEvent(e, by == null ? e.level().damageSources().generic() : e.level().damageSources().playerAttack(by))); }

    /**
     * Builds a daytime level with a 13 by 13 stone floor under an active incubator at the origin.
     * The dark flag sets sky light to 0 at the origin only.
     */
    static ServerLevel incubator(boolean dark) {
        ServerLevel l = new ServerLevel();
        l.setDayTime(6000);
        if (dark) l.skyLight.put(BlockPos.ZERO, 0);
        fill(l, STONE, -1, 6);
        l.setBlock(BlockPos.ZERO, s(ModBlocks.ACTIVE_INCUBATOR), 3);
        return l;
    }

    static ItemEntity drop(ServerLevel l, ItemStack s) { ItemEntity e = new ItemEntity(l, 2, 0, 2, s); l.addFreshEntity(e); return e; }

    /**
     * In the dark, 80 ticks rot the 3 beef into 3 rotten flesh, leave the bread alone, and infect
     * the ground below and beside, remembering grass and stone. After 6000 more ticks the obsidian
     * is untouched with a downward vine on top, a bramble sprout exists, and only plain zombies
     * tagged incubator_spawn appear. The limit of 8 follows from a cap of 6 and up to 3 spawns a
     * round: a round starting at 5 can reach 8.
     */
    @Test void activeIncubatorInTheDarkInfectsRotsMeatAndSpawnsZombies() {
        ServerLevel l = incubator(true);
        l.setBlock(at(0, -1, 0), GRASS, 3);
        l.setBlock(at(2, -1, 0), Blocks.OBSIDIAN.defaultBlockState(), 3);
        ItemEntity meat = drop(l, new ItemStack(Items.BEEF, 3)), bread = drop(l, new ItemStack(Items.BREAD));
        l.runTicks(80);
        assertEquals(Items.ROTTEN_FLESH, meat.getItem().getItem());
        assertEquals(3, meat.getItem().getCount());
        assertEquals(Items.BREAD, bread.getItem().getItem());
        assertEquals(GRASS, orig(l, at(0, -1, 0)));
        assertEquals(STONE, orig(l, at(1, -1, 0)));
        l.runTicks(6000);
        assertTrue(is(l, at(2, -1, 0), () -> Blocks.OBSIDIAN) && has(l, ModBlocks.INFECTION_BRAMBLE_SPROUT));
        assertEquals(down(ModBlocks.INFECTION_VINE), l.getBlockState(at(2, 0, 0)));
        List<Zombie> z = zombies(l);
        assertTrue(!z.isEmpty() && z.size() <= 8, "mob cap 6, up to 3 a round: " + z.size());
        assertTrue(z.stream().allMatch(m -> m.getType() == EntityType.ZOMBIE && m.getTags().contains("incubator_spawn")));
    }

    /**
     * The first run is daylight on the default difficulty; the second is dark but PEACEFUL. Both
     * rot the meat and spawn nothing, but only the daylight run keeps the stone at (1, -1, 0), so
     * PEACEFUL still infects ground.
     */
    @Test void noSpawnsInOpenDaylightOrOnPeacefulButMeatStillRots() {
        for (int i = 0; i < 2; i++) {
            ServerLevel l = incubator(i == 1);
            if (i == 1) l.difficulty = Difficulty.PEACEFUL;
            ItemEntity meat = drop(l, new ItemStack(Items.BEEF));
            l.runTicks(6000);
            assertEquals(Items.ROTTEN_FLESH, meat.getItem().getItem());
            assertTrue(zombies(l).isEmpty());
            assertEquals(i == 0, l.getBlockState(at(1, -1, 0)) == STONE);
        }
    }

    /**
     * A save and load round trip keeps the remembered dirt. Random ticks grow spores on top and a
     * hanging vine below. Further ticks on that vine turn it into the plant part, with a new head
     * at y 3 whose age is 1.
     */
    @Test void infectionBlockKeepsItsStateAndGrowsSporesAndHangingVines() {
        ServerLevel l = new ServerLevel();
        BlockPos p = at(0, 5, 0);
        infect(l, p, Blocks.DIRT.defaultBlockState());
        InfectionBlockEntity be = (InfectionBlockEntity) l.getBlockEntity(p), copy = new InfectionBlockEntity(p, be.getBlockState());
        copy.loadWithComponents(be.saveWithoutMetadata(l.registryAccess()), l.registryAccess());
        assertEquals(Blocks.DIRT.defaultBlockState(), copy.getOriginalState());
        tick(l, p, 1000);
        assertEquals(down(ModBlocks.INFECTION_SPORES), l.getBlockState(p.above()));
        assertTrue(is(l, p.below(), ModBlocks.INFECTION_HANGING_VINE));
        tick(l, p.below(), 500);
        assertTrue(is(l, p.below(), ModBlocks.INFECTION_HANGING_VINE_PLANT));
        assertEquals(1, l.getBlockState(at(0, 3, 0)).getValue(GrowingPlantHeadBlock.AGE));
    }

    /**
     * Vines and spores each spread sideways to (1, 1, 0) over a stone floor. A bramble sprout
     * cannot live on the stone at x 5, outside the 5 by 5 infection floor. On the infection floor
     * a sprout becomes a bramble, then a flower, which then seeds a new sprout. The flower item
     * brewed into an awkward potion gives scent of eternal peace.
     */
    @Test void vinesAndSporesSpreadAndBramblesBloomAndSeed() {
        for (Supplier<? extends Block> b : List.of(ModBlocks.INFECTION_VINE, ModBlocks.INFECTION_SPORES)) {
            ServerLevel l = new ServerLevel();
            fill(l, STONE, 0, 1);
            l.setBlock(at(0, 1, 0), down(b), 3);
            tick(l, at(0, 1, 0), 1000);
            assertEquals(down(b), l.getBlockState(at(1, 1, 0)));
        }
        ServerLevel l = new ServerLevel();
        fill(l, s(ModBlocks.INFECTION_BLOCK), 0, 2);
        l.setBlock(at(5, 0, 0), STONE, 3);
        BlockPos p = at(0, 1, 0);
        assertFalse(s(ModBlocks.INFECTION_BRAMBLE_SPROUT).canSurvive(l, at(5, 1, 0)));
        l.setBlock(p, s(ModBlocks.INFECTION_BRAMBLE_SPROUT), 3);
        assertTrue(after(l, p, ModBlocks.INFECTION_BRAMBLE_SPROUT).is(ModBlocks.INFECTION_BRAMBLE.get()));
        assertTrue(after(l, p, ModBlocks.INFECTION_BRAMBLE).is(ModBlocks.INFECTION_BRAMBLE_FLOWER.get()));
        tick(l, p, 1000);
        assertTrue(has(l, ModBlocks.INFECTION_BRAMBLE_SPROUT));
        ItemStack out = r.brewing().mix(new ItemStack(ModItems.INFECTION_BRAMBLE_FLOWER_ITEM.get()), PotionContents.createItemStack(Items.POTION, Potions.AWKWARD));
        assertTrue(out.get(DataComponents.POTION_CONTENTS).is(ModPotions.SCENT_OF_ETERNAL_PEACE));
    }

    /**
     * No block appears when a plain zombie, an infected skeleton, or an infected zombie at y 9
     * dies. An infected zombie dying on the floor leaves a dormant incubator and loses its flag.
     * The incubator stays dormant through 200 daytime ticks and wakes with its block entity after
     * 200 ticks at night, without any sky light change.
     */
    @Test void infectedZombieDeathLeavesDormantIncubatorThatWakesInTheDark() {
        ServerLevel l = new ServerLevel();
        l.setDayTime(6000);
        fill(l, STONE, 0, 2);
        die(EntityType.ZOMBIE.create(l), 1, null);
        die(infected(EntityType.SKELETON, l), 1, null);
        die(infected(EntityType.ZOMBIE, l), 9, null);
        assertTrue(l.blocks.values().stream().allMatch(x -> x == STONE));
        Zombie z = infected(EntityType.ZOMBIE, l);
        die(z, 1, null);
        BlockPos p = at(0, 1, 0);
        assertTrue(is(l, p, ModBlocks.DORMANT_INCUBATOR));
        assertFalse(z.getData(ModAttachments.IS_INFECTED.get()));
        tick(l, p, 200);
        assertTrue(is(l, p, ModBlocks.DORMANT_INCUBATOR));
        l.setDayTime(18000);
        tick(l, p, 200);
        assertTrue(is(l, p, ModBlocks.ACTIVE_INCUBATOR));
        assertInstanceOf(ActiveIncubatorBlockEntity.class, l.getBlockEntity(p));
    }

    /**
     * An infected drowned dying in water leaves a waterlogged dormant incubator. At night with no
     * sky light it wakes, stays waterlogged through 6000 ticks, and spawns only drowned. Placing
     * the active incubator item on dry ground and in water gives WATERLOGGED false and true.
     */
    @Test void drownedDyingInWaterLeavesAnIncubatorThatHoldsItAndSpawnsDrowned() {
        ServerLevel l = new ServerLevel();
        fill(l, STONE, 0, 6);
        BlockPos p = at(0, 1, 0);
        l.setBlock(p, Blocks.WATER.defaultBlockState(), 3);
        die(infected(EntityType.DROWNED, l), 1, null);
        assertEquals(s(ModBlocks.DORMANT_INCUBATOR).setValue(DormantIncubatorBlock.WATERLOGGED, true), l.getBlockState(p));
        l.setDayTime(18000);
        l.skyLight.put(p, 0);
        l.setBlock(at(1, 1, 0), Blocks.OBSIDIAN.defaultBlockState(), 3);
        tick(l, p, 200);
        l.runTicks(6000);
        assertTrue(l.getBlockState(p).getFluidState().is(FluidTags.WATER) && is(l, p, ModBlocks.ACTIVE_INCUBATOR));
        List<Zombie> z = zombies(l);
        assertTrue(!z.isEmpty() && z.stream().allMatch(m -> m.getType() == EntityType.DROWNED));
        BlockPos dry = at(3, 1, 3), wet = at(-3, 1, -3);
        l = new ServerLevel();
        l.setBlock(wet, Blocks.WATER.defaultBlockState(), 3);
        ServerPlayer pl = new ServerPlayer(l.getServer(), l);
        for (BlockPos b : List.of(dry, wet)) ((BlockItem) ModItems.ACTIVE_INCUBATOR_ITEM.get()).place(new BlockPlaceContext(l, pl, InteractionHand.MAIN_HAND,
                new ItemStack(ModItems.ACTIVE_INCUBATOR_ITEM.get()), new BlockHitResult(Vec3.atCenterOf(b), Direction.UP, b, false)));
        assertEquals(List.of(false, true), List.of(l.getBlockState(dry).getValue(ActiveIncubatorBlock.WATERLOGGED), l.getBlockState(wet).getValue(ActiveIncubatorBlock.WATERLOGGED)));
    }

    /**
     * The potion entity sits at (50, 50, 50), so the cure is centred on the block hit, not on the
     * potion. Poison changes nothing. Healing restores grass at the origin and stone at x 2, turns
     * the vine into air, leaves water where the waterlogged vine was, and misses x 3, so its reach
     * covers 2 blocks but not 3.
     */
    @Test void healingSplashPotionCuresInfectionAroundTheBlockHit() {
        ServerLevel l = new ServerLevel();
        BlockPos c = BlockPos.ZERO;
        infect(l, c, GRASS);
        infect(l, at(2, 0, 0), STONE);
        infect(l, at(3, 0, 0), STONE);
        l.setBlock(at(0, 1, 0), down(ModBlocks.INFECTION_VINE), 3);
        l.setBlock(at(2, 1, 0), down(ModBlocks.INFECTION_VINE).setValue(com.example.newwind.block.InfectionVineBlock.WATERLOGGED, true), 3);
        for (Holder<Potion> pot : List.of(Potions.POISON, Potions.HEALING)) {
            ThrownPotion t = EntityType.POTION.create(l);
            t.setPos(50, 50, 50);
            t.setItem(PotionContents.createItemStack(Items.SPLASH_POTION, pot));
            post(new ProjectileImpactEvent(t, new BlockHitResult(Vec3.atCenterOf(c), Direction.UP, c, false)));
            assertEquals(pot == Potions.POISON, is(l, c, ModBlocks.INFECTION_BLOCK));
        }
        assertEquals(GRASS, l.getBlockState(c));
        assertEquals(STONE, l.getBlockState(at(2, 0, 0)));
        assertTrue(l.getBlockState(at(0, 1, 0)).isAir());
        assertEquals(Blocks.WATER.defaultBlockState(), l.getBlockState(at(2, 1, 0)));
        assertTrue(is(l, at(3, 0, 0), ModBlocks.INFECTION_BLOCK));
    }

    /**
     * Of 2000 natural zombie spawns, 51 to 149 must be infected, 2.55% to 7.45%, and no skeleton
     * ever is. A tick event on an infected zombie with tickCount 10 logs a witch particle.
     */
    @Test void aboutFivePercentOfZombiesSpawnInfectedAndGiveOffParticles() {
        ServerLevel l = new ServerLevel();
        int n = 0;
        for (int i = 0; i < 2000; i++) {
            Zombie z = EntityType.ZOMBIE.create(l);
            Skeleton sk = EntityType.SKELETON.create(l);
            post(new FinalizeSpawnEvent(z, l, MobSpawnType.NATURAL));
            post(new FinalizeSpawnEvent(sk, l, MobSpawnType.NATURAL));
            assertFalse(sk.getData(ModAttachments.IS_INFECTED.get()));
            if (z.getData(ModAttachments.IS_INFECTED.get())) n++;
        }
        assertTrue(n > 50 && n < 150, "infected of 2000: " + n);
        Zombie z = infected(EntityType.ZOMBIE, l);
        z.tickCount = 10;
        post(new EntityTickEvent.Pre(z));
        assertTrue(l.log.contains(ParticleTypes.WITCH));
    }

    /**
     * Hits the zombie up to n times with s in hand, stopping at the first wear, and returns the
     * damage value, which is 0 if there was none.
     */
    static int wear(Zombie z, ServerPlayer pl, ItemStack s, int n) {
        pl.setItemInHand(InteractionHand.MAIN_HAND, s);
        for (int i = 0; i < n && s.getDamageValue() == 0; i++) post(new LivingDamageEvent.Post(z, z.level().damageSources().playerAttack(pl), 1));
        return s.getDamageValue();
    }

    /**
     * Below HARD, 300 hits never wear the sword; on HARD the first wear is 5 points. An uninfected
     * zombie and the fallen star axe cause no wear. Killed with the axe still in hand, the
     * infected zombie leaves no incubator but still loses its flag. Another infected zombie killed
     * with an iron sword does leave one.
     */
    @Test void onHardInfectedZombiesWearToolsAndTheFallenStarAxeIsSparedAndLeavesNoIncubator() {
        ServerLevel l = new ServerLevel();
        ServerPlayer pl = new ServerPlayer(l.getServer(), l);
        Zombie z = infected(EntityType.ZOMBIE, l);
        assertEquals(0, wear(z, pl, new ItemStack(Items.IRON_SWORD), 300));
        l.difficulty = Difficulty.HARD;
        assertEquals(5, wear(z, pl, new ItemStack(Items.IRON_SWORD), 500));
        assertEquals(0, wear(EntityType.ZOMBIE.create(l), pl, new ItemStack(Items.IRON_SWORD), 300));
        assertEquals(0, wear(z, pl, new ItemStack(ModItems.FALLEN_STAR_AXE.get()), 300));
        fill(l, STONE, 0, 0);
        die(z, 1, pl);
        assertTrue(l.getBlockState(at(0, 1, 0)).isAir());
        assertFalse(z.getData(ModAttachments.IS_INFECTED.get()));
        pl.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        die(infected(EntityType.ZOMBIE, l), 1, pl);
        assertTrue(is(l, at(0, 1, 0), ModBlocks.DORMANT_INCUBATOR));
    }

    /**
     * Each call uses a new player, so effects from earlier calls cannot count. It stops at the
     * first hit that gives any FX effect and returns the effects found.
     */
    static List<MobEffectInstance> bite(Zombie z, int n) {
        ServerPlayer pl = new ServerPlayer(z.level().getServer(), (ServerLevel) z.level());
        List<MobEffectInstance> got = List.of();
        for (int i = 0; i < n && got.isEmpty(); i++) {
            post(new LivingDamageEvent.Post(pl, z.level().damageSources().mobAttack(z), 1));
            got = FX.stream().map(pl::getEffect).filter(Objects::nonNull).toList();
        }
        return got;
    }

    /**
     * A zombie with only the IS_INFECTED entity tag counts as infected: on HARD it gives exactly
     * one effect lasting 100 ticks with amplifier 0. The attachment works on NORMAL. A plain
     * zombie gives nothing, and neither does any zombie on EASY.
     */
    @Test void infectedZombieHitsGiveOneRandomEffectOnNormalAndHard() {
        ServerLevel l = new ServerLevel();
        Zombie tagged = EntityType.ZOMBIE.create(l);
        tagged.addTag("IS_INFECTED");
        l.difficulty = Difficulty.HARD;
        List<MobEffectInstance> got = bite(tagged, 500);
        assertEquals(1, got.size());
        assertEquals(100, got.get(0).getDuration());
        assertEquals(0, got.get(0).getAmplifier());
        assertTrue(bite(EntityType.ZOMBIE.create(l), 300).isEmpty());
        l.difficulty = Difficulty.NORMAL;
        assertEquals(1, bite(infected(EntityType.ZOMBIE, l), 500).size());
        l.difficulty = Difficulty.EASY;
        assertTrue(bite(tagged, 300).isEmpty());
    }
}
