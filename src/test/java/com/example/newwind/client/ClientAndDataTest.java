/*
 * Boots the mod on the client side once and inspects what the boot result recorded: EMI recipes,
 * client registration events and the mod event bus. The data test posts a GatherDataEvent to a
 * fresh DataGenerator in a temporary directory, then compares each written file byte for byte with
 * the resource of the same path on the test classpath and checks that model texture references
 * resolve. The other tests read registrations out of the recorded events and call them directly.
 */
package com.example.newwind.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.registry.*;
import dev.emi.emi.api.recipe.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.regex.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.IItemDecorator;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ClientAndDataTest {
    /**
     * Boot result shared by all tests: recorded EMI recipes, the mod event bus, and each client
     * event by class.
     */
    static ModLoader.Result r;
    @BeforeAll static void boot() { r = ModLoader.boot(Dist.CLIENT); }

    /**
     * Finds a recorded EMI recipe by id in the newwind namespace; the path is used as given,
     * leading slash included.
     */
    static Optional<EmiRecipe> emi(String path) {
        return r.emiRecipes().stream().filter(e -> e.getId().equals(ResourceLocation.fromNamespaceAndPath("newwind", path))).findFirst();
    }

    /**
     * First concrete stack of ingredient i, enough for single-item slots.
     */
    static ItemStack first(List<? extends dev.emi.emi.api.stack.EmiIngredient> l, int i) { return l.get(i).getEmiStacks().get(0).getItemStack(); }

    @Test void emiRecipesRecordedOnClientStart() {
        // Exactly four world-interaction and five info recipes are recorded.
        assertEquals(4, r.emiRecipes().stream().filter(e -> e instanceof EmiWorldInteractionRecipe).count());
        assertEquals(5, r.emiRecipes().stream().filter(e -> e instanceof EmiInfoRecipe).count());
        EmiRecipe w = emi("/world_evaporate_brine").orElseThrow();
        // The evaporation display lists a brine bucket then a campfire as inputs and salt powder
        // as output.
        assertTrue(first(w.getInputs(), 0).is(ModItems.BRINE_BUCKET.get()) && first(w.getInputs(), 1).is(Items.CAMPFIRE) && first(w.getOutputs(), 0).is(ModItems.SALT_POWDER.get()));
        assertTrue(first(emi("/info_brine").orElseThrow().getInputs(), 0).is(ModItems.BRINE_BUCKET.get()));
        EmiRecipe s = emi("/salting_bread").orElseThrow();
        assertInstanceOf(EmiCraftingRecipe.class, s);
        assertTrue(first(s.getInputs(), 0).is(Items.BREAD) && first(s.getInputs(), 1).is(ModItems.SALT_POWDER.get()));
        ItemStack out = first(s.getOutputs(), 0);
        // The salting display for bread shows plain bread and salt in, and bread carrying the
        // salted component out.
        assertTrue(out.is(Items.BREAD) && out.get(ModDataComponents.IS_SALTED.get()));
        // No salting display exists for redstone or for salt powder itself.
        assertTrue(emi("/salting_redstone").isEmpty() && emi("/salting_salt_powder").isEmpty());
    }

    /**
     * Runs every provider added by the gather event and returns the written paths relative to dir
     * with forward slashes, so they compare equal to classpath resource paths on any OS; the
     * client flag decides whether client assets are written, as the server run checks.
     */
    static List<String> gather(Path dir, boolean client) {
        DataGenerator g = new DataGenerator(dir);
        r.modBus().post(new GatherDataEvent(g, CompletableFuture.completedFuture(RegistryAccess.BUILTIN),
                new ExistingFileHelper(List.of(), Set.of(), false, null, null), client, true));
        return g.run().stream().map(p -> dir.relativize(p).toString().replace('\\', '/')).toList();
    }

    @Test void dataRunWritesProviderOutput(@TempDir Path dir) throws Exception {
        List<String> files = gather(dir.resolve("all"), true);
        // Samples one file from each provider kind: recipe, block loot table, blockstate and a
        // vanilla block tag.
        assertTrue(files.containsAll(List.of("data/newwind/recipe/silver_sword.json", "data/newwind/loot_table/blocks/silver_ore.json",
                "assets/newwind/blockstates/brine_cauldron.json", "data/minecraft/tags/block/mineable/pickaxe.json")), files::toString);
        Path d = dir.resolve("all/data");
        assertTrue(Files.readString(d.resolve("newwind/recipe/silver_sword.json")).contains("newwind:silver_ingot"));
        assertTrue(Files.readString(d.resolve("newwind/loot_table/blocks/silver_ore.json")).contains("newwind:raw_silver"));
        assertTrue(Files.readString(d.resolve("minecraft/tags/block/mineable/pickaxe.json")).contains("newwind:silver_block"));
        // A run without the client flag writes nothing under assets/.
        assertTrue(gather(dir.resolve("server"), false).stream().noneMatch(f -> f.startsWith("assets/")));
        // what the data run writes is what the jar ships, and every texture its models name is there
        for (String f : files) {
            String text = Files.readString(dir.resolve("all").resolve(f));
            assertEquals(text, new String(getClass().getResourceAsStream("/" + f).readAllBytes()), f);
            // Only model files are scanned; for other paths the matcher runs on an empty string
            // and finds nothing. Each newwind:block/... reference must have a PNG under textures.
            Matcher m = Pattern.compile("\"newwind:(block/[a-z_]+)\"").matcher(f.contains("/models/") ? text : "");
            while (m.find()) assertNotNull(getClass().getResource("/assets/newwind/textures/" + m.group(1) + ".png"), m.group(1));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test void clientRegistration() {
        // The brine fluid reuses the vanilla water still and flowing textures with a tint.
        var fluid = r.event(RegisterClientExtensionsEvent.class).fluidTypes.get(ModFluids.BRINE_TYPE.get());
        assertEquals(0xFFB0D0FF, fluid.getTintColor());
        assertEquals("minecraft:block/water_still minecraft:block/water_flow", fluid.getStillTexture() + " " + fluid.getFlowingTexture());
        // The brine cauldron block colour is read with a null level, so it cannot depend on the
        // world.
        assertEquals(0x99CCFF, r.event(RegisterColorHandlersEvent.Block.class).colors.get(ModBlocks.BRINE_CAULDRON.get())
                .getColor(ModBlocks.BRINE_CAULDRON.get().defaultBlockState(), null, BlockPos.ZERO, 0));
        // Builds the silver arrow renderer from its registered provider and checks that the
        // texture it names ships in the jar.
        EntityRenderer renderer = r.event(EntityRenderersEvent.RegisterRenderers.class).renderers.get(ModEntities.SILVER_ARROW.get()).create(new EntityRendererProvider.Context());
        assertEquals("newwind:textures/entity/projectiles/silver_arrow.png", renderer.getTextureLocation(null).toString());
        assertNotNull(getClass().getResource("/assets/newwind/textures/entity/projectiles/silver_arrow.png"));
        var decorators = r.event(RegisterItemDecorationsEvent.class).decorators;
        // One decorator list is registered per item in the item registry, and the bread's first
        // decorator is the one tested.
        assertEquals(BuiltInRegistries.ITEM.keySet().size(), decorators.size());
        IItemDecorator d = decorators.get(Items.BREAD).get(0);
        GuiGraphics g = new GuiGraphics();
        // An unsalted stack draws nothing; a salted one draws the overlay exactly once.
        assertFalse(d.render(g, new Font(), new ItemStack(Items.BREAD), 0, 0));
        assertTrue(g.blits.isEmpty());
        ItemStack salted = new ItemStack(Items.BREAD);
        salted.set(ModDataComponents.IS_SALTED.get(), true);
        d.render(g, new Font(), salted, 0, 0);
        assertEquals(List.of(ResourceLocation.fromNamespaceAndPath("newwind", "textures/item/salted_overlay.png")), g.blits);
        assertNotNull(getClass().getResource("/assets/newwind/" + g.blits.get(0).getPath()));
        // The pose ends at z 0, so any depth shift used for the overlay is undone after drawing.
        assertEquals(0, g.pose().z);
    }
}
