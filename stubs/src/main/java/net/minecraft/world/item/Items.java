// Stand-in for Minecraft's Items (vanilla items), for the newwind mod.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.SimpleTier;

public class Items {
    /**
     * Each tier here has a null incorrect-for-drops tag and an empty repair ingredient, unlike the
     * game's tiers.
     */
    private static final Tier STONE = tier(131, 4, 1, 5), IRON = tier(250, 6, 2, 14), DIAMOND = tier(1561, 8, 3, 10), GOLD = tier(32, 12, 0, 22);
    /**
     * Several items here are plain Item instances, while Minecraft gives them their own classes:
     * the armor pieces, candle, campfire, wither rose, splash and lingering potions, water bucket,
     * goat horn, fishing rod, elytra and mace.
     */
    public static final Item AIR = item("air"), STICK = item("stick"), FEATHER = item("feather"), EMERALD = item("emerald"),
        IRON_INGOT = item("iron_ingot"), REDSTONE = item("redstone"), GLISTERING_MELON_SLICE = item("glistering_melon_slice"),
        WITHER_ROSE = item("wither_rose"), CANDLE = item("candle"), CAMPFIRE = item("campfire"), GLASS_BOTTLE = item("glass_bottle"),
        NETHERITE_UPGRADE_SMITHING_TEMPLATE = item("netherite_upgrade_smithing_template"),
        CAULDRON = reg("cauldron", new BlockItem(Blocks.CAULDRON, p())),
        COPPER_BLOCK = reg("copper_block", new BlockItem(Blocks.COPPER_BLOCK, p())),
        EXPOSED_COPPER = reg("exposed_copper", new BlockItem(Blocks.EXPOSED_COPPER, p())),
        WEATHERED_COPPER = reg("weathered_copper", new BlockItem(Blocks.WEATHERED_COPPER, p())),
        OXIDIZED_COPPER = reg("oxidized_copper", new BlockItem(Blocks.OXIDIZED_COPPER, p())),
        GOAT_HORN = reg("goat_horn", new Item(p().stacksTo(1))),
        POTION = reg("potion", new PotionItem(p().stacksTo(1))),
        SPLASH_POTION = reg("splash_potion", new Item(p().stacksTo(1))),
        LINGERING_POTION = reg("lingering_potion", new Item(p().stacksTo(1))),
        BUCKET = reg("bucket", new Item(p().stacksTo(16))),
        MILK_BUCKET = reg("milk_bucket", new MilkBucketItem(p().stacksTo(1).craftRemainder(BUCKET))),
        WATER_BUCKET = reg("water_bucket", new Item(p().stacksTo(1).craftRemainder(BUCKET))),
        BREAD = food("bread", 5, 0.6F), BEEF = food("beef", 3, 0.3F), COD = food("cod", 2, 0.1F), ROTTEN_FLESH = food("rotten_flesh", 4, 0.1F),
        FISHING_ROD = reg("fishing_rod", new Item(p().durability(64))),
        ELYTRA = reg("elytra", new Item(p().durability(432).rarity(Rarity.UNCOMMON))),
        MACE = reg("mace", new Item(p().durability(500).rarity(Rarity.EPIC))),
        BOW = reg("bow", new BowItem(p().durability(384))),
        CROSSBOW = reg("crossbow", new CrossbowItem(p().durability(465))),
        FLINT_AND_STEEL = reg("flint_and_steel", new FlintAndSteelItem(p().durability(64))),
        STONE_SWORD = reg("stone_sword", new SwordItem(STONE, p())),
        IRON_SWORD = reg("iron_sword", new SwordItem(IRON, p())),
        GOLDEN_SWORD = reg("golden_sword", new SwordItem(GOLD, p())),
        GOLDEN_SHOVEL = reg("golden_shovel", new DiggerItem(GOLD, BlockTags.MINEABLE_WITH_SHOVEL, p())),
        GOLDEN_PICKAXE = reg("golden_pickaxe", new DiggerItem(GOLD, BlockTags.MINEABLE_WITH_PICKAXE, p())),
        GOLDEN_AXE = reg("golden_axe", new AxeItem(GOLD, p())),
        GOLDEN_HOE = reg("golden_hoe", new DiggerItem(GOLD, BlockTags.MINEABLE_WITH_HOE, p())),
        DIAMOND_AXE = reg("diamond_axe", new AxeItem(DIAMOND, p())),
        IRON_HELMET = item("iron_helmet"), IRON_CHESTPLATE = item("iron_chestplate"),
        IRON_LEGGINGS = item("iron_leggings"), IRON_BOOTS = item("iron_boots"),
        CHAINMAIL_HELMET = item("chainmail_helmet"), CHAINMAIL_CHESTPLATE = item("chainmail_chestplate"),
        CHAINMAIL_LEGGINGS = item("chainmail_leggings"), CHAINMAIL_BOOTS = item("chainmail_boots");

    private static Tier tier(int uses, float speed, float damage, int enchantment) { return new SimpleTier(null, uses, speed, damage, enchantment, () -> Ingredient.EMPTY); }
    private static Item.Properties p() { return new Item.Properties(); }
    private static Item item(String name) { return reg(name, new Item(p())); }
    /**
     * No status effects are attached, so rotten flesh here lacks the game's chance of Hunger.
     */
    private static Item food(String name, int nutrition, float saturation) {
        return reg(name, new Item(p().food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build())));
    }
    private static Item reg(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }
}
