/*
 * Exercises the brine fluid, brine and salt cauldrons, salt blocks, salt powder, the salting
 * recipe and the brine geyser feature against one level and one player per test instance, with the
 * mod loaded once for the class. Helpers place and read block states, run random ticks with two
 * fixed random sources at opposite ends of every range, and use items through the player's main
 * hand. Each test is therefore a sequence of world edits followed by assertions on block states,
 * held items and spawned item entities. The one test that changes the shared infinite-brine config
 * restores it in a finally block.
 */
package com.example.newwind.block;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.config.NewWindConfig;
import com.example.newwind.recipe.SaltingRecipe;
import com.example.newwind.registry.*;
import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;
import org.junit.jupiter.api.*;

class SaltAndBrineTest {
    /**
     * Origin for every test; other positions are offsets from it through at().
     */
    static final BlockPos P = new BlockPos(0, 64, 0);
    /**
     * Random source that returns the bottom of each range (0 for floats and for nextInt), used
     * where a random tick is expected to trigger its chance-based effects.
     */
    static final RandomSource LOW = new RandomSource() {
        public float nextFloat() { return 0; }
        public int nextInt(int b) { return 0; }
    }, HIGH = new RandomSource() {
        // Returns just under 1 for floats and bound minus one for nextInt, the top of each range,
        // used where the same ticks are expected to change nothing and, in the geyser test, to get
        // the tallest column.
        public float nextFloat() { return 0.99F; }
        public int nextInt(int b) { return b - 1; }
    };
    /**
     * JUnit builds a new test instance per test method by default, so each test starts with an
     * empty level and a fresh player.
     */
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level.getServer(), level);

    /**
     * Loads the mod once so the registry objects read through get() in every test exist.
     */
    @BeforeAll static void boot() { ModLoader.boot(Dist.CLIENT); }

    /**
     * Brine cauldron state at fill level lv; comparing placed states to it with equals checks
     * block and level together.
     */
    static BlockState brine(int lv) { return ModBlocks.BRINE_CAULDRON.get().defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, lv); }
    static BlockPos at(int x, int y, int z) { return P.offset(x, y, z); }
    static BlockHitResult hit(BlockPos p) { return new BlockHitResult(Vec3.ZERO, Direction.UP, p, false); }
    BlockState st(BlockPos p) { return level.getBlockState(p); }
    void set(BlockPos p, Block b) { set(p, b.defaultBlockState()); }
    void set(BlockPos p, BlockState s) { level.setBlockAndUpdate(p, s); }
    /**
     * Runs one random tick of whatever state is at p, the same entry point the level uses for
     * random-ticking blocks and fluids.
     */
    void tick(BlockPos p, RandomSource r) { st(p).randomTick(level, p, r); }
    Item hand() { return player.getMainHandItem().getItem(); }
    /**
     * Puts a fresh single item in the main hand and uses it on the top face of p; the returned
     * result lets tests check PASS_TO_DEFAULT_BLOCK_INTERACTION for items a block ignores, and
     * hand() then shows what the interaction left in the hand.
     */
    ItemInteractionResult use(ItemLike item, BlockPos p) {
        player.setItemInHand(MAIN_HAND, new ItemStack(item));
        return st(p).useItemOn(player.getMainHandItem(), level, player, MAIN_HAND, hit(p));
    }
    /**
     * Gives the entity a purely vertical speed vy, lets state s act on it as if it were inside the
     * block at P, and returns the new vertical speed.
     */
    double lift(BlockState s, Zombie z, double vy) {
        z.setDeltaMovement(0, vy, 0);
        s.entityInside(level, P, z);
        return z.getDeltaMovement().y;
    }
    /**
     * Fills a 2 by 2 crafting input in row order, padding with empty stacks; grid(bread,
     * ItemStack.EMPTY, salt) puts bread top-left and salt bottom-left.
     */
    static CraftingInput grid(ItemStack... s) {
        List<ItemStack> l = new ArrayList<>(List.of(s));
        while (l.size() < 4) l.add(ItemStack.EMPTY);
        return CraftingInput.of(2, 2, l);
    }

    @Test void brineBucketPlacesSourceAndInfiniteBrineFollowsConfig() {
        // Emptying the bucket must put a brine source block at P.
        assertTrue(ModItems.BRINE_BUCKET.get().emptyContents(player, level, P, hit(P)));
        assertTrue(st(P).is(ModBlocks.BRINE_BLOCK.get()));
        // flow is the same block with liquid level 3, which must map to the flowing brine fluid
        // rather than a source.
        FluidState src = st(P).getFluidState(), flow = st(P).setValue(LiquidBlock.LEVEL, 3).getFluidState();
        assertTrue(src.isSourceOfType(ModFluids.SOURCE_BRINE.get()));
        assertSame(ModFluids.FLOWING_BRINE.get(), flow.getType());
        assertFalse(flow.isSource());
        // Both config values are checked for source and flowing states; the finally block puts the
        // value back to false even when an assertion fails, so other tests see the default.
        try {
            for (boolean on : new boolean[] {false, true}) {
                NewWindConfig.INFINITE_BRINE.set(on);
                assertEquals(on, ModFluids.SOURCE_BRINE.get().canConvertToSource(src, level, P));
                assertEquals(on, ModFluids.FLOWING_BRINE.get().canConvertToSource(flow, level, P));
            }
        } finally {
            NewWindConfig.INFINITE_BRINE.set(false);
        }
    }

    @Test void brineIsBuoyant() {
        BlockState b = ModBlocks.BRINE_BLOCK.get().defaultBlockState();
        Zombie z = EntityType.ZOMBIE.create(level);
        // An entity at rest gains 0.015 upward speed, while one already rising at 0.05 is left at
        // 0.05.
        assertEquals(0.015, lift(b, z, 0), 1e-9);
        assertEquals(0.05, lift(b, z, 0.05), 1e-9);
    }

    @Test void brineRandomTicksAgeCopperDripAndCrystallize() {
        BlockState src = ModBlocks.BRINE_BLOCK.get().defaultBlockState(), flowing = src.setValue(LiquidBlock.LEVEL, 2);
        // Flowing brine must be random-ticking too, because the first half of the test ticks a
        // level-2 state.
        assertTrue(flowing.isRandomlyTicking());
        // Tip-down dripstone under P with a cauldron three blocks below it forms the drip setup;
        // copper sits one and two blocks east of P.
        BlockState down = Blocks.POINTED_DRIPSTONE.defaultBlockState().setValue(PointedDripstoneBlock.TIP_DIRECTION, Direction.DOWN);
        set(at(1, 0, 0), Blocks.COPPER_BLOCK);
        set(at(2, 0, 0), Blocks.COPPER_BLOCK);
        set(P.below(), down);
        set(at(0, -4, 0), Blocks.CAULDRON);
        set(P, flowing);
        // With HIGH nothing happens: copper stays unaged and the cauldron stays empty.
        tick(P, HIGH);
        assertTrue(st(at(1, 0, 0)).is(Blocks.COPPER_BLOCK) && st(at(0, -4, 0)).is(Blocks.CAULDRON));
        // With LOW only the adjacent copper ages one stage, the empty cauldron gets one level of
        // water, and flowing brine stays put.
        tick(P, LOW);
        assertTrue(st(at(1, 0, 0)).is(Blocks.EXPOSED_COPPER) && st(at(2, 0, 0)).is(Blocks.COPPER_BLOCK));
        assertEquals(Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 1), st(at(0, -4, 0)));
        assertSame(flowing, st(P));
        set(P, src);
        // A source ticked with HIGH stays a source; with LOW it drips the cauldron from 1 to 2 and
        // also turns itself into fossil salt.
        tick(P, HIGH);
        assertSame(src, st(P));
        tick(P, LOW);
        assertEquals(2, st(at(0, -4, 0)).getValue(LayeredCauldronBlock.LEVEL));
        assertTrue(st(P).is(ModBlocks.FOSSIL_SALT_BLOCK.get()));
        set(at(0, -2, 0), Blocks.STONE);
        set(P, src);
        // Stone between the dripstone tip and the cauldron blocks the drip, so the level stays 2.
        tick(P, LOW);
        assertEquals(2, st(at(0, -4, 0)).getValue(LayeredCauldronBlock.LEVEL));
        set(P.below(), Blocks.POINTED_DRIPSTONE);
        set(P, src);
        // Dripstone in its default state, not the tip-down state set earlier, leaves the source
        // unchanged even with LOW.
        tick(P, LOW);
        assertSame(src, st(P));
    }

    /**
     * Walks a cauldron through every transfer: bucket fills to 3, bottle takes one level, bottle
     * adds one back, bucket takes all 3, bottle into an empty cauldron gives level 1, and bottle
     * takes the last level.
     */
    @Test void cauldronInteractionsMoveBrineByBucketAndBottle() {
        set(P, Blocks.CAULDRON);
        use(ModItems.BRINE_BUCKET.get(), P);
        assertEquals(brine(3), st(P));
        assertSame(Items.BUCKET, hand());
        // A full cauldron refuses another bottle and passes the use on.
        assertEquals(PASS_TO_DEFAULT_BLOCK_INTERACTION, use(ModItems.BRINE_BOTTLE.get(), P));
        use(Items.GLASS_BOTTLE, P);
        assertEquals(brine(2), st(P));
        assertSame(ModItems.BRINE_BOTTLE.get(), hand());
        // An empty bucket cannot take a partly filled cauldron (level 2) and passes the use on.
        assertEquals(PASS_TO_DEFAULT_BLOCK_INTERACTION, use(Items.BUCKET, P));
        use(ModItems.BRINE_BOTTLE.get(), P);
        assertEquals(brine(3), st(P));
        assertSame(Items.GLASS_BOTTLE, hand());
        use(Items.BUCKET, P);
        assertTrue(st(P).is(Blocks.CAULDRON));
        assertSame(ModItems.BRINE_BUCKET.get(), hand());
        use(ModItems.BRINE_BOTTLE.get(), P);
        assertEquals(brine(1), st(P));
        use(Items.GLASS_BOTTLE, P);
        assertTrue(st(P).is(Blocks.CAULDRON));
    }

    /**
     * Checks the brine cauldron acting on entities inside: putting out a burning mob costs one
     * level, buoyancy matches the brine block, and copper items are aged.
     */
    @Test void brineCauldronPutsOutFireLiftsAndAgesCopperItems() {
        set(P, brine(3));
        Zombie z = EntityType.ZOMBIE.create(level);
        z.igniteForSeconds(5);
        // Extinguishing the zombie lowers the cauldron from 3 to 2, and the lift matches the fluid
        // block's 0.015 for an entity at rest.
        assertEquals(0.015, lift(st(P), z, 0), 1e-9);
        assertFalse(z.isOnFire());
        assertEquals(brine(2), st(P));
        assertEquals(0.06, lift(st(P), z, 0.06), 1e-9);
        set(P, brine(1));
        ItemEntity copper = new ItemEntity(level, 0.5, 64.5, 0.5, new ItemStack(Items.COPPER_BLOCK, 64));
        // A stack of 64 copper blocks in brine is split: 32 stay on the original entity and 32
        // exposed copper come out as a new item entity, the last one added to level.entities.
        st(P).entityInside(level, P, copper);
        assertEquals(32, copper.getItem().getCount());
        ItemStack aged = ((ItemEntity) level.entities.get(level.entities.size() - 1)).getItem();
        assertSame(Items.EXPOSED_COPPER, aged.getItem());
        assertEquals(32, aged.getCount());
        // Either outcome is accepted for the last level here, so this step does not fix whether
        // aging uses up brine.
        assertTrue(st(P).equals(brine(1)) || st(P).is(Blocks.CAULDRON));
        set(P, brine(3));
        st(P).entityInside(level, P, new ItemEntity(level, 0.5, 64.5, 0.5, new ItemStack(Items.EXPOSED_COPPER)));
        // Exposed copper goes on to weathered copper, one stage per contact.
        assertSame(Items.WEATHERED_COPPER, ((ItemEntity) level.entities.get(level.entities.size() - 1)).getItem().getItem());
    }

    /**
     * Heat below makes brine boil into salt after 600 ticks, keeping the fill level, and an empty
     * hand then takes that many salt powder.
     */
    @Test void heatedBrineCauldronBoilsIntoSaltGivingThatMuchPowder() {
        set(P.below(), Blocks.CAMPFIRE);
        set(P, brine(2));
        // After 599 ticks nothing has changed; the 600th tick does the conversion, so the boiling
        // time is exactly 600 ticks.
        level.runTicks(599);
        assertEquals(brine(2), st(P));
        level.runTicks(1);
        assertEquals(ModBlocks.SALT_CAULDRON.get().defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 2), st(P));
        // A stick is ignored; only an empty hand collects the salt.
        assertEquals(PASS_TO_DEFAULT_BLOCK_INTERACTION, use(Items.STICK, P));
        st(P).useWithoutItem(level, player, hit(P));
        // The 2 powder from a level-2 salt cauldron land in the first inventory slot, and the
        // cauldron goes back to empty.
        ItemStack salt = player.getInventory().getItem(0);
        assertSame(ModItems.SALT_POWDER.get(), salt.getItem());
        assertEquals(2, salt.getCount());
        assertTrue(st(P).is(Blocks.CAULDRON));
    }

    @Test void brineBoilsOnlyWhileHeated() {
        // Three cauldrons tested at once: P over an unlit campfire, q over fire, r whose fire is
        // removed after the brine is placed.
        BlockPos q = at(4, 0, 0), r = at(-4, 0, 0);
        set(P.below(), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false));
        set(P, brine(3));
        set(q, brine(1));
        set(q.below(), Blocks.FIRE);
        set(r.below(), Blocks.FIRE);
        set(r, brine(2));
        set(r.below(), Blocks.AIR);
        // After exactly 600 ticks only q has boiled, so an unlit campfire is no heat source and
        // heat present only when r was placed does not count.
        level.runTicks(600);
        assertEquals(brine(3), st(P));
        assertTrue(st(q).is(ModBlocks.SALT_CAULDRON.get()));
        assertEquals(brine(2), st(r));
    }

    @Test void saltBlocksDissolveGlowAndSaltPowderLaysDust() {
        set(P, ModBlocks.FOSSIL_SALT_BLOCK.get());
        // Fossil salt ignores an empty bucket.
        assertEquals(PASS_TO_DEFAULT_BLOCK_INTERACTION, use(Items.BUCKET, P));
        set(P, ModBlocks.RED_SALT_BLOCK.get());
        // Red salt used with a water bucket is used up and turns the water bucket into a brine
        // bucket.
        use(Items.WATER_BUCKET, P);
        assertSame(ModItems.BRINE_BUCKET.get(), hand());
        assertTrue(st(P).isAir());
        set(P.above(9), ModBlocks.SALT_LAMP.get());
        // The salt lamp, placed high enough to be away from the other blocks, gives block light 15
        // at its own position.
        assertEquals(15, level.getBrightness(LightLayer.BLOCK, P.above(9)));
        BlockItem powder = (BlockItem) ModItems.SALT_POWDER.get();
        ItemStack s = new ItemStack(powder, 2);
        BlockPos g = at(3, 0, 0), d = g.above();
        // The click targets d itself, which is air and so replaceable, so placement is tried at d
        // with nothing under it and fails.
        assertEquals(InteractionResult.FAIL, powder.place(new BlockPlaceContext(level, player, MAIN_HAND, s, hit(d))));
        set(g, Blocks.STONE);
        // Clicking the top of the stone places dust at d and uses one of the two powder.
        powder.place(new BlockPlaceContext(level, player, MAIN_HAND, s, hit(g)));
        assertTrue(st(d).is(ModBlocks.SALT_DUST.get()));
        assertEquals(1, s.getCount());
        // Dust survives a LOW random tick in dry weather but is removed by the same tick while it
        // rains.
        tick(d, LOW);
        assertTrue(st(d).is(ModBlocks.SALT_DUST.get()));
        level.raining = true;
        tick(d, LOW);
        assertTrue(st(d).isAir());
        powder.place(new BlockPlaceContext(level, player, MAIN_HAND, s, hit(g)));
        assertTrue(st(d).is(ModBlocks.SALT_DUST.get()));
        // Removing the stone under the dust also removes the dust.
        level.removeBlock(g, false);
        assertTrue(st(d).isAir());
    }

    @Test void saltingAddsTwoNutritionAndSaturationOnce() {
        // The recipe is obtained through the serializer registered as newwind:salting from an
        // empty JSON object, so the test also checks that id and serializer are registered.
        SaltingRecipe r = (SaltingRecipe) ((SimpleCraftingRecipeSerializer<?>) BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse("newwind:salting"))).fromJson(new JsonObject());
        ItemStack salt = new ItemStack(ModItems.SALT_POWDER.get()), bread = new ItemStack(Items.BREAD, 3);
        // Matching ignores position and empty gaps: bread top-left and salt bottom-left still
        // match.
        assertTrue(r.matches(grid(bread, ItemStack.EMPTY, salt), level));
        ItemStack out = r.assemble(grid(salt, bread), level.registryAccess());
        FoodProperties f = out.get(DataComponents.FOOD);
        // Bread gives nutrition 5 and saturation 0.6 × 5 × 2 = 6 in vanilla, so the +2 each gives
        // 7 and 8.0.
        assertEquals(7, f.nutrition());
        assertEquals(8.0F, f.saturation(), 1e-4);
        assertEquals(Boolean.TRUE, out.get(ModDataComponents.IS_SALTED.get()));
        assertEquals(1, out.getCount());
        // One salted bread comes out even from a stack of 3, and assemble leaves the input stack
        // unchanged.
        assertEquals(3, bread.getCount());
        // Rejected: salting an already salted item, two foods with one salt, food without salt,
        // and any extra ingredient.
        assertFalse(r.matches(grid(salt, out), level));
        assertFalse(r.matches(grid(salt, bread, bread.copy()), level));
        assertFalse(r.matches(grid(bread), level));
        assertFalse(r.matches(grid(salt, bread, new ItemStack(Items.STICK)), level));
    }

    @Test void brineGeyserPlacesASpringOnSolidGround() throws Exception {
        var f = ModFeatures.BRINE_GEYSER.get();
        // With no solid block below, placement fails.
        assertFalse(f.place(new FeaturePlaceContext<>(level, LOW, P, NoneFeatureConfiguration.INSTANCE)));
        // A failed placement writes no blocks at all.
        assertTrue(level.blocks.isEmpty());
        set(at(0, -2, 0), Blocks.STONE);
        // With stone two below P, LOW gives a source one below P, brine at P and air above: the
        // shortest column.
        assertTrue(f.place(new FeaturePlaceContext<>(level, LOW, P, NoneFeatureConfiguration.INSTANCE)));
        assertTrue(st(P.below()).getFluidState().isSourceOfType(ModFluids.SOURCE_BRINE.get()) && st(P).is(ModBlocks.BRINE_BLOCK.get()));
        assertTrue(st(P.above()).isAir());
        // HIGH raises the column to two above P with air right over it.
        f.place(new FeaturePlaceContext<>(level, HIGH, P, NoneFeatureConfiguration.INSTANCE));
        assertTrue(st(P.above(2)).is(ModBlocks.BRINE_BLOCK.get()) && st(P.above(3)).isAir());
        // The shipped configured-feature JSON must point at the mod's geyser feature id.
        String json = new String(getClass().getResourceAsStream("/data/newwind/worldgen/configured_feature/brine_geyser.json").readAllBytes());
        assertTrue(json.contains("\"newwind:brine_geyser\""));
    }
}
