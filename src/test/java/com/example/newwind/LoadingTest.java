/*
 * Boots the mod once on the client dist and checks what loading leaves behind: newwind registry
 * entries, applied mixins, fire and lava interactions, the brine cauldron, server config parsing
 * and correction, creative tab contents and brewing mixes. Every test reads the single static boot
 * result rather than reloading. The config test changes shared config state and reloads an empty
 * file in finally so the others see defaults.
 */
package com.example.newwind;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.config.NewWindConfig;
import com.example.newwind.config.NewWindConfig.*;
import com.example.newwind.registry.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.fluids.FluidInteractionRegistry;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    static ModLoader.Result r;
    /**
     * BeforeAll on a static method runs the boot once before any test.
     */
    @BeforeAll static void boot() { r = ModLoader.boot(Dist.CLIENT); }

    @Test void startFillsRegistersAndRunsCommonSetup() {
        assertInstanceOf(NewWind.class, r.mod());
        // Each space-separated key names a registry. The message k names whichever registry has no
        // newwind entry.
        for (String k : ("block item block_entity_type entity_type mob_effect potion neoforge:fluid_type fluid worldgen/feature neoforge:attachment_types "
                + "data_component_type point_of_interest_type neoforge:global_loot_modifier_serializers memory_module_type recipe_serializer sound_event creative_mode_tab").split(" "))
            assertTrue(BuiltInRegistries.REGISTRY.get(ResourceLocation.parse(k)).keySet().stream().anyMatch(id -> id.getNamespace().equals("newwind")), k);
        // Only sorted simple class names are compared, so mixin config order does not matter.
        // Adding or removing a mixin means updating this list.
        assertEquals(List.of("CarvedPumpkinBlockMixin", "MixinIllagerModel", "MixinPlayer", "MixinVindicatorItemUse", "UseItemGoalAccessor",
                "VillagerGoalsMixin", "VillagerRestockMixin", "WanderingTraderMixin"), r.mixins().stream().map(m -> m.substring(m.lastIndexOf('.') + 1)).sorted().toList());
        FireBlock fire = (FireBlock) Blocks.FIRE;
        BlockState vine = ModBlocks.INFECTION_VINE.get().defaultBlockState(), inf = ModBlocks.INFECTION_BLOCK.get().defaultBlockState();
        // The order is ignite then burn odds for the vine, then the same for the infection block;
        // one array shows all four on failure.
        assertArrayEquals(new int[] {60, 20, 5, 20}, new int[] {fire.getIgniteOdds(vine), fire.getBurnOdds(vine), fire.getIgniteOdds(inf), fire.getBurnOdds(inf)});
        // Picks the first lava interaction whose other fluid type is brine; orElseThrow fails the
        // test if there is none.
        var lava = FluidInteractionRegistry.getInteractions().get(NeoForgeMod.LAVA_TYPE.value()).stream()
                .filter(i -> i.type() == ModFluids.BRINE_TYPE.get()).findFirst().orElseThrow().getState();
        assertSame(Blocks.OBSIDIAN, lava.apply(ModFluids.SOURCE_BRINE.get().defaultFluidState()).getBlock());
        // Flowing brine of amount 4, not falling, must give cobblestone where the source gave
        // obsidian.
        assertSame(Blocks.COBBLESTONE, lava.apply(ModFluids.FLOWING_BRINE.get().getFlowing(4, false)).getBlock());
        ServerLevel level = new ServerLevel();
        ServerPlayer p = new ServerPlayer(level.getServer(), level);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BRINE_BUCKET.get()));
        level.setBlockAndUpdate(BlockPos.ZERO, Blocks.CAULDRON.defaultBlockState());
        // Uses the brine bucket on an empty cauldron at the origin, which should reach the
        // pourBucket interaction added in common setup.
        Blocks.CAULDRON.defaultBlockState().useItemOn(p.getMainHandItem(), level, p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, BlockPos.ZERO, false));
        assertEquals(ModBlocks.BRINE_CAULDRON.get().defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3), level.getBlockState(BlockPos.ZERO));
        // The emptied bucket must come back into the hand.
        assertSame(Items.BUCKET, p.getMainHandItem().getItem());
    }

    @Test void serverConfigLoadsAndIsCorrectedAsNeoForgeDoes(@TempDir Path dir) throws Exception {
        assertSame(NewWindConfig.SERVER_SPEC, r.container().configs.get(ModConfig.Type.SERVER));
        assertInstanceOf(ConfigurationScreen.class, r.container().getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(r.container(), null));
        try {
            // Lowercase "partial" is accepted, the unnamespaced "the_end" is dropped, and 50000
            // ticks is clamped to 24000.
            load(dir, "[height_spawning]\nmode = \"partial\"\ndimensions = [\"minecraft:the_nether\", \"the_end\"]\n[stasis]\nmode = \"LIMITED\"\nduration_ticks = 50000\n[fluids]\ninfinite_brine = true\n");
            assertConfig(SpawnMode.PARTIAL, List.of("minecraft:the_nether"), StasisMode.LIMITED, 24000, true);
            // Each invalid value falls back: SOMETIMES to ENABLED, a bare string to the overworld
            // list, OFF to FULL, 0 up to 1, and "yes" to false.
            load(dir, "[height_spawning]\nmode = \"SOMETIMES\"\ndimensions = \"minecraft:the_nether\"\n[stasis]\nmode = \"OFF\"\nduration_ticks = 0\n[fluids]\ninfinite_brine = \"yes\"\n");
            assertConfig(SpawnMode.ENABLED, List.of("minecraft:overworld"), StasisMode.FULL, 1, false);
            // An empty list is kept as given, while a non-number duration falls back to 100.
            load(dir, "[height_spawning]\ndimensions = []\n[stasis]\nduration_ticks = \"long\"\n");
            assertEquals(List.of(List.of(), 100), List.of(NewWindConfig.HEIGHT_SPAWN_DIMENSIONS.get(), NewWindConfig.STASIS_DURATION_TICKS.get()));
        } finally {
            // Loading an empty file restores defaults even when an assertion above fails.
            load(dir, "");
        }
    }

    static void load(Path dir, String toml) throws Exception {
        // The same file is overwritten on every load.
        Path f = dir.resolve("c.toml");
        Files.writeString(f, toml);
        ModLoader.loadConfig(NewWindConfig.SERVER_SPEC, f);
    }

    static void assertConfig(SpawnMode m, List<String> dims, StasisMode s, int ticks, boolean brine) {
        // Comparing two lists reports all five values in one failure message.
        assertEquals(List.of(m, dims, s, ticks, brine), List.of(NewWindConfig.HEIGHT_SPAWN_MODE.get(), NewWindConfig.HEIGHT_SPAWN_DIMENSIONS.get(),
                NewWindConfig.STASIS_MODE.get(), NewWindConfig.STASIS_DURATION_TICKS.get(), NewWindConfig.INFINITE_BRINE.get()));
    }

    @Test void creativeTabs() {
        List<ItemStack> own = r.tabs().get(ResourceLocation.fromNamespaceAndPath("newwind", "newwind_tab"));
        // The mod's own tab must hold exactly 48 stacks, from raw silver at index 0 to the potion
        // at index 47.
        assertEquals(48, own.size());
        assertSame(ModItems.RAW_SILVER.get(), own.get(0).getItem());
        assertSame(ModItems.DEAD_MANS_EYE_ITEM.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("newwind", "newwind_tab")).getIconItem().getItem());
        ItemStack last = own.get(47);
        assertTrue(last.is(Items.LINGERING_POTION) && last.get(DataComponents.POTION_CONTENTS).is(ModPotions.SCENT_OF_ETERNAL_PEACE));
        // These are exact ordered lists, so the silver axe and star axe appearing in both combat
        // and tools is expected.
        assertEquals(List.of(ModItems.SILVER_SWORD.get(), ModItems.SILVER_AXE.get(), ModItems.FALLEN_STAR_AXE.get(), ModItems.SILVER_ARROW.get()), tab("combat"));
        assertEquals(List.of(ModItems.SILVER_ORE_ITEM.get(), ModItems.DEEPSLATE_SILVER_ORE_ITEM.get(), ModItems.INFECTION_VINE_ITEM.get(),
                ModItems.INFECTION_BLOCK_ITEM.get(), ModItems.DEAD_MANS_EYE_ITEM.get()), tab("natural_blocks"));
        assertEquals(List.of(ModItems.SILVER_BLOCK_ITEM.get()), tab("building_blocks"));
        assertEquals(List.of(ModItems.CORRUPTED_ELYTRA.get(), ModItems.SILVER_AXE.get(), ModItems.FALLEN_STAR_AXE.get()), tab("tools_and_utilities"));
        assertEquals(List.of(ModItems.AROMATIC_CANDLE_ITEM.get(), ModItems.DORMANT_INCUBATOR_ITEM.get(), ModItems.ACTIVE_INCUBATOR_ITEM.get()), tab("functional_blocks"));
        assertEquals(8, tab("ingredients").size());
        assertSame(ModItems.STAR_BASE.get(), tab("ingredients").get(7));
    }

    /**
     * withDefaultNamespace makes the vanilla id, for example minecraft:combat.
     */
    static List<Item> tab(String name) { return r.tabs().get(ResourceLocation.withDefaultNamespace(name)).stream().map(ItemStack::getItem).toList(); }

    @Test void brewingMixes() {
        assertBrews(Potions.POISON, Items.GLISTERING_MELON_SLICE, ModPotions.POISON_RESISTANCE_POTION);
        assertBrews(Potions.AWKWARD, Items.WITHER_ROSE, ModPotions.WITHER_POTION);
        assertBrews(Potions.AWKWARD, ModItems.INFECTION_BRAMBLE_FLOWER_ITEM.get(), ModPotions.SCENT_OF_ETERNAL_PEACE);
        assertBrews(ModPotions.SCENT_OF_ETERNAL_PEACE, Items.REDSTONE, ModPotions.SCENT_OF_ETERNAL_PEACE_LONG);
        assertBrews(Potions.AWKWARD, ModItems.DEAD_MANS_EYE_ITEM.get(), ModPotions.DEAD_MANS_POISON_POTION);
        // Exactly five mixes are expected, so each new brewing recipe needs a line here.
        assertEquals(5, r.brewing().potionMixes().size());
    }

    static void assertBrews(Holder<Potion> from, ItemLike with, Holder<Potion> to) {
        // Mixes the ingredient into a plain potion of the starting type.
        ItemStack out = r.brewing().mix(new ItemStack(with), PotionContents.createItemStack(Items.POTION, from));
        // On failure, the message supplier prints the expected potion's registered name.
        assertTrue(out.get(DataComponents.POTION_CONTENTS).is(to), to::getRegisteredName);
    }
}
