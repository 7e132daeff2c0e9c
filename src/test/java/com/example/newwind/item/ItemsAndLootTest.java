/*
 * Checks the mod's items and loot. It covers the silver blocks, tier, tools and arrow, and the ore
 * worldgen chain read from the shipped JSON. It also covers star fragment loot modifiers under
 * scripted randomness and the shipped loot modifier files matched to their codecs. The rest covers
 * the fallen star axe, golden tools breaking blocks themselves, tooltips, elytra conversion in End
 * item frames, and dead man's poison blocking healing.
 */
package com.example.newwind.item;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.loot.*;
import com.example.newwind.registry.*;
import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.InputStreamReader;
import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.*;

class ItemsAndLootTest {
    @BeforeAll static void boot() { ModLoader.boot(Dist.CLIENT); }

    static final BlockPos POS = new BlockPos(1, 2, 3);

    /**
     * Compares max durability, and attribute modifiers by equality with ones built from the given
     * damage and speed.
     */
    static void attrs(Item item, int uses, double dmg, float speed) {
        ItemStack s = new ItemStack(item);
        assertEquals(uses, s.getMaxDamage());
        assertEquals(new ItemAttributeModifiers(dmg, speed), s.get(DataComponents.ATTRIBUTE_MODIFIERS));
    }

    /**
     * Silver blocks need the right tool, and their items place the same block. The silver tier
     * fails on the same tag as iron, and repairs with ingots but not nuggets. The sword has 600
     * uses, 5.5 damage and -2.4 speed; the axe has 8.5 damage and -3.1 speed.
     */
    @Test void silverMaterialsToolsAndArrow() throws Exception {
        for (Block b : List.of(ModBlocks.SILVER_ORE.get(), ModBlocks.DEEPSLATE_SILVER_ORE.get(), ModBlocks.SILVER_BLOCK.get(), ModBlocks.RAW_SILVER_BLOCK.get())) {
            assertTrue(b.defaultBlockState().requiresCorrectToolForDrops(), b::toString);
            assertSame(b, ((BlockItem) b.asItem()).getBlock());
        }
        assertSame(BlockTags.INCORRECT_FOR_IRON_TOOL, ModTiers.SILVER.getIncorrectBlocksForDrops());
        // Follows the chain from biome modifier to placed feature to configured feature, reading
        // each id's path under data/newwind. The targets must be exactly the two silver ores.
        JsonObject modifier = json("data/newwind/neoforge/biome_modifier/silver_ore.json");
        assertEquals("#minecraft:is_overworld", modifier.get("biomes").getAsString());
        ResourceLocation placed = ResourceLocation.parse(modifier.get("features").getAsString());
        ResourceLocation ore = ResourceLocation.parse(json("data/newwind/worldgen/placed_feature/" + placed.getPath() + ".json").get("feature").getAsString());
        List<Block> targets = new ArrayList<>();
        for (JsonElement t : json("data/newwind/worldgen/configured_feature/" + ore.getPath() + ".json").getAsJsonObject("config").getAsJsonArray("targets"))
            targets.add(BuiltInRegistries.BLOCK.get(ResourceLocation.parse(t.getAsJsonObject().getAsJsonObject("state").get("Name").getAsString())));
        assertEquals(List.of(ModBlocks.SILVER_ORE.get(), ModBlocks.DEEPSLATE_SILVER_ORE.get()), targets);
        for (Block b : targets) assertTrue(b.defaultBlockState().is(BlockTags.MINEABLE_WITH_PICKAXE) && b.defaultBlockState().is(BlockTags.NEEDS_IRON_TOOL), b::toString);
        assertTrue(ModTiers.SILVER.getRepairIngredient().test(new ItemStack(ModItems.SILVER_INGOT.get())));
        assertFalse(ModTiers.SILVER.getRepairIngredient().test(new ItemStack(ModItems.SILVER_NUGGET.get())));
        assertSame(ModTiers.SILVER, ModItems.SILVER_SWORD.get().getTier());
        assertSame(ModTiers.SILVER, ModItems.SILVER_AXE.get().getTier());
        attrs(ModItems.SILVER_SWORD.get(), 600, 5.5, -2.4f);
        attrs(ModItems.SILVER_AXE.get(), 600, 8.5, -3.1f);

        // createArrow from a stack of 5 returns a silver arrow owned by the shooter. Its pickup
        // stack is one silver arrow, and the ammo stack stays at 5. An arrow made from the entity
        // type alone also picks up as a silver arrow.
        ServerLevel level = new ServerLevel();
        var shooter = EntityType.SKELETON.create(level);
        ItemStack ammo = new ItemStack(ModItems.SILVER_ARROW.get(), 5);
        AbstractArrow arrow = ((ArrowItem) ammo.getItem()).createArrow(level, ammo, shooter, new ItemStack(Items.BOW));
        assertSame(ModEntities.SILVER_ARROW.get(), arrow.getType());
        assertSame(shooter, arrow.getOwner());
        assertTrue(arrow.getPickupItemStackOrigin().is(ModItems.SILVER_ARROW.get()));
        assertEquals(1, arrow.getPickupItemStackOrigin().getCount());
        assertEquals(5, ammo.getCount());
        assertTrue(ModEntities.SILVER_ARROW.get().create(level).getPickupItemStackOrigin().is(ModItems.SILVER_ARROW.get()));
    }

    /**
     * Runs a modifier over a list holding one bow, with scripted randomness: every nextFloat
     * returns roll. nextInt must be asked for bound 4, one per fragment, and returns pick.
     */
    static ObjectArrayList<ItemStack> loot(IGlobalLootModifier m, float roll, int pick) {
        ObjectArrayList<ItemStack> l = new ObjectArrayList<>();
        l.add(new ItemStack(Items.BOW));
        return m.apply(l, new LootContext(new RandomSource() {
            @Override public float nextFloat() { return roll; }
            @Override public int nextInt(int bound) { assertEquals(4, bound); return pick; }
        }));
    }

    /**
     * Chests add the picked fragment at a roll of 0.25 but not at 0.2501, a 25% chance. Fishing
     * adds one at 0.0005 but not at 0.0006, a 0.05% chance. Picks 0 to 3 map to top, bottom, left
     * and right.
     */
    @Test void starFragmentModifiersAddAFragmentOnTheirRoll() {
        IGlobalLootModifier chest = new StarFragmentLootModifier(new LootItemCondition[0]), fish = new FishingStarFragmentModifier(new LootItemCondition[0]);
        Item[] frags = {ModItems.STAR_FRAGMENT_TOP.get(), ModItems.STAR_FRAGMENT_BOTTOM.get(), ModItems.STAR_FRAGMENT_LEFT.get(), ModItems.STAR_FRAGMENT_RIGHT.get()};
        for (int i = 0; i < 4; i++) {
            var l = loot(chest, 0.25f, i);
            assertEquals(2, l.size());
            assertTrue(l.get(0).is(Items.BOW));
            assertTrue(l.get(1).is(frags[i]));
        }
        assertEquals(1, loot(chest, 0.2501f, 0).size());
        assertTrue(loot(fish, 0.0005f, 2).get(1).is(frags[2]));
        assertEquals(1, loot(fish, 0.0006f, 0).size());
    }

    /**
     * Reads a JSON object from the test classpath and fails with the path as the message if it is
     * absent.
     */
    static JsonObject json(String path) throws Exception {
        var in = ItemsAndLootTest.class.getClassLoader().getResourceAsStream(path);
        assertNotNull(in, path);
        try (var r = new InputStreamReader(in)) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }

    /**
     * With replace set to false, this list merges with other lists instead of overriding them.
     * Each listed file must resolve through its type to one of the two codecs, each exactly once.
     * Every loot_table_id in its conditions must start with that codec's prefix, and each file
     * needs at least one.
     */
    @Test void shippedLootModifierData() throws Exception {
        JsonObject global = json("data/neoforge/loot_modifiers/global_loot_modifiers.json");
        assertFalse(global.get("replace").getAsBoolean());
        Registry<?> codecs = BuiltInRegistries.REGISTRY.get(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.location());
        Map<Object, String> tables = Map.of(StarFragmentLootModifier.CODEC, "minecraft:chests/", FishingStarFragmentModifier.CODEC, "minecraft:gameplay/fishing");
        Set<Object> seen = new HashSet<>();
        for (JsonElement e : global.getAsJsonArray("entries")) {
            ResourceLocation id = ResourceLocation.parse(e.getAsString());
            JsonObject m = json("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
            Object codec = codecs.get(ResourceLocation.parse(m.get("type").getAsString()));
            assertTrue(seen.add(codec) && tables.containsKey(codec), m::toString);
            // Gson's compact toString puts no spaces after colons, which this pattern depends on.
            // It finds ids nested anywhere in the conditions.
            Matcher t = Pattern.compile("\"loot_table_id\":\"([^\"]+)\"").matcher(m.get("conditions").toString());
            int n = 0;
            for (; t.find(); n++) assertTrue(t.group(1).startsWith(tables.get(codec)), t.group(1));
            assertTrue(n > 0);
        }
        assertEquals(tables.keySet(), seen);
    }

    /**
     * The star base glints and repairs the fallen star tier. The axe has 2031 uses, 10 damage,
     * -3.0 speed and epic rarity.
     */
    @Test void starBaseAndFallenStarAxe() {
        ItemStack base = new ItemStack(ModItems.STAR_BASE.get());
        assertTrue(base.getItem().isFoil(base));
        assertTrue(ModItems.FALLEN_STAR_TIER.getRepairIngredient().test(base));
        assertSame(ModItems.FALLEN_STAR_TIER, ModItems.FALLEN_STAR_AXE.get().getTier());
        attrs(ModItems.FALLEN_STAR_AXE.get(), 2031, 10.0, -3.0f);
        assertEquals(Rarity.EPIC, new ItemStack(ModItems.FALLEN_STAR_AXE.get()).get(DataComponents.RARITY));
    }

    /**
     * Returns true when the break event was cancelled, which here means the handler carried out
     * the break itself.
     */
    static boolean breakBlock(ServerLevel level, Block block, ServerPlayer p) {
        level.setBlockAndUpdate(POS, block.defaultBlockState());
        BlockState s = level.getBlockState(POS);
        return NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, POS, s, p)).isCanceled();
    }

    /**
     * A golden pickaxe breaks silver ore itself: the event is cancelled, the block becomes air,
     * the pick takes 1 wear, and one silver ore item drops at the block centre, POS plus 0.5.
     * Infection blocks, a stone sword and creative mode are not handled: the event is not
     * cancelled, no entity is added and there is no further wear.
     */
    @Test void goldenToolDropsTheBlockItself() {
        ServerLevel level = new ServerLevel();
        ServerPlayer p = new ServerPlayer(level.getServer(), level);
        ItemStack pick = new ItemStack(Items.GOLDEN_PICKAXE);
        p.setItemInHand(InteractionHand.MAIN_HAND, pick);
        assertTrue(breakBlock(level, ModBlocks.SILVER_ORE.get(), p));
        assertTrue(level.getBlockState(POS).isAir());
        assertEquals(1, pick.getDamageValue());
        ItemEntity drop = (ItemEntity) level.entities.get(level.entities.size() - 1);
        assertTrue(drop.getItem().is(ModItems.SILVER_ORE_ITEM.get()));
        assertEquals(1, drop.getItem().getCount());
        assertEquals(List.of(1.5, 2.5, 3.5), List.of(drop.getX(), drop.getY(), drop.getZ()));
        int n = level.entities.size();
        assertFalse(breakBlock(level, ModBlocks.INFECTION_BLOCK.get(), p));
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE_SWORD));
        assertFalse(breakBlock(level, ModBlocks.SILVER_ORE.get(), p));
        p.setItemInHand(InteractionHand.MAIN_HAND, pick);
        p.getAbilities().instabuild = true;
        assertFalse(breakBlock(level, ModBlocks.SILVER_ORE.get(), p));
        assertEquals(n, level.entities.size());
        assertEquals(1, pick.getDamageValue());
    }

    /**
     * Seeds a name line so handlers append after it, and returns only the added lines. The player
     * passed is null.
     */
    static List<Component> tooltip(Item item) {
        List<Component> lines = new ArrayList<>(List.of(Component.translatable("name")));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item), null, lines));
        return lines.subList(1, lines.size());
    }

    static List<Component> line(String key, ChatFormatting f) { return List.of(Component.translatable("tooltip.newwind." + key).withStyle(f)); }

    /**
     * Gold for golden tools, dark purple for the mace as an anti-undead weapon, gray for the
     * candle, and no line for a silver sword.
     */
    @Test void tooltips() {
        assertEquals(line("golden_tools", ChatFormatting.GOLD), tooltip(Items.GOLDEN_HOE));
        assertEquals(line("anti_undead_weapon", ChatFormatting.DARK_PURPLE), tooltip(Items.MACE));
        assertEquals(line("aromatic_candle", ChatFormatting.GRAY), tooltip(ModItems.AROMATIC_CANDLE_ITEM.get()));
        assertEquals(List.of(), tooltip(ModItems.SILVER_SWORD.get()));
    }

    /**
     * The item is set before the frame joins the level, which is when the End conversion shows up.
     */
    static ItemFrame frame(ResourceKey<Level> dim, Item item) {
        ServerLevel level = new ServerLevel();
        level.dimension = dim;
        ItemFrame f = EntityType.ITEM_FRAME.create(level);
        f.setItem(new ItemStack(item));
        level.addFreshEntity(f);
        return f;
    }

    /**
     * Only an elytra in the End becomes corrupted. Re-adding the same frame with a new elytra
     * keeps it as an elytra.
     */
    @Test void elytraInEndItemFrameBecomesCorrupted() {
        ItemFrame end = frame(Level.END, Items.ELYTRA);
        assertTrue(end.getItem().is(ModItems.CORRUPTED_ELYTRA.get()));
        assertTrue(frame(Level.OVERWORLD, Items.ELYTRA).getItem().is(Items.ELYTRA));
        assertTrue(frame(Level.END, Items.MACE).getItem().is(Items.MACE));
        end.setItem(new ItemStack(Items.ELYTRA));
        end.level().addFreshEntity(end);
        assertTrue(end.getItem().is(Items.ELYTRA));
    }

    /**
     * Healing adds 4, taking health from 10 to 14, until dead man's poison is applied; after that
     * heal does nothing. The dead man's eye flower gives plain poison for 12 seconds.
     */
    @Test void deadMansEyeBlocksHealing() {
        Zombie z = EntityType.ZOMBIE.create(new ServerLevel());
        z.setHealth(10);
        z.heal(4);
        assertEquals(14, z.getHealth());
        z.addEffect(new MobEffectInstance(ModEffects.DEAD_MANS_POISON, 100));
        z.heal(4);
        assertEquals(14, z.getHealth());
        FlowerBlock flower = (FlowerBlock) ModBlocks.DEAD_MANS_EYE.get();
        assertSame(MobEffects.POISON, flower.effect);
        assertEquals(12.0F, flower.seconds);
    }
}
