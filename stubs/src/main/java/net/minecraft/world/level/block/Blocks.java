// Stand-in for Minecraft's Blocks (the vanilla blocks the mod and its tests use), for the newwind mod.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block AIR = reg("air", new Block(of().replaceable().noCollission().air()));
    public static final Block STONE = reg("stone", new Block(of().strength(1.5F)));
    public static final Block GRASS_BLOCK = reg("grass_block", new Block(of().strength(0.6F)));
    public static final Block DIRT = reg("dirt", new Block(of().strength(0.5F)));
    public static final Block COBBLESTONE = reg("cobblestone", new Block(of().strength(2.0F)));
    public static final Block OBSIDIAN = reg("obsidian", new Block(of().strength(50.0F)));
    public static final Block IRON_BLOCK = reg("iron_block", new Block(of().strength(5.0F)));
    public static final Block SHORT_GRASS = reg("short_grass", new Block(plant()));
    public static final Block TALL_GRASS = reg("tall_grass", new Block(plant()));
    public static final Block FERN = reg("fern", new Block(plant()));
    public static final LiquidBlock WATER = reg("water", new LiquidBlock(Fluids.WATER, liquid()));
    public static final LiquidBlock LAVA = reg("lava", new LiquidBlock(Fluids.LAVA, liquid().lightLevel(s -> 15)));
    public static final FireBlock FIRE = reg("fire", new FireBlock(plant().lightLevel(s -> 15)));
    public static final CampfireBlock CAMPFIRE = reg("campfire", new CampfireBlock(true, 1, of().strength(2.0F).noOcclusion().lightLevel(s -> s.getValue(CampfireBlock.LIT) ? 15 : 0)));
    public static final CauldronBlock CAULDRON = reg("cauldron", new CauldronBlock(of().strength(2.0F).noOcclusion()));
    public static final LayeredCauldronBlock WATER_CAULDRON = reg("water_cauldron", new LayeredCauldronBlock(Biome.Precipitation.RAIN, CauldronInteraction.WATER, Properties.ofFullCopy(CAULDRON)));
    public static final PointedDripstoneBlock POINTED_DRIPSTONE = reg("pointed_dripstone", new PointedDripstoneBlock(of().noOcclusion().randomTicks().strength(1.5F)));
    public static final CarvedPumpkinBlock CARVED_PUMPKIN = reg("carved_pumpkin", new CarvedPumpkinBlock(of().strength(1.0F)));
    public static final CarvedPumpkinBlock JACK_O_LANTERN = reg("jack_o_lantern", new CarvedPumpkinBlock(of().strength(1.0F).lightLevel(s -> 15)));
    public static final Block COPPER_BLOCK = reg("copper_block", new Copper());
    public static final Block EXPOSED_COPPER = reg("exposed_copper", new Copper());
    public static final Block WEATHERED_COPPER = reg("weathered_copper", new Copper());
    public static final Block OXIDIZED_COPPER = reg("oxidized_copper", new Copper());
    public static final CandleBlock CANDLE = reg("candle", new CandleBlock(of().noOcclusion().strength(0.1F).lightLevel(CandleBlock.LIGHT_EMISSION)));

    static {
        // Tags are filled in code here; Minecraft loads block tags from data packs.
        BuiltInRegistries.BLOCK.addToTag(BlockTags.FIRE, FIRE);
        BuiltInRegistries.BLOCK.addToTag(BlockTags.CAMPFIRES, CAMPFIRE);
        BuiltInRegistries.BLOCK.addToTag(BlockTags.CANDLES, CANDLE);
    }

    private static Properties of() { return Properties.of(); }
    private static Properties plant() { return of().replaceable().noCollission().instabreak(); }
    private static Properties liquid() { return plant().strength(100.0F); }
    /**
     * Copper here is a plain block with no random ticks, so unlike Minecraft's weathering copper
     * it never oxidises on its own.
     */
    private static final class Copper extends Block implements WeatheringCopper { Copper() { super(of().strength(3.0F)); } }

    private static <T extends Block> T reg(String id, T block) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block); }
}
