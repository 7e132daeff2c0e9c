/*
 * Registers every item under "newwind": block items for the mod's blocks, plain materials, silver
 * and fallen-star weapons, and brine containers. Each entry is a supplier that the registry runs
 * later, so constructors may call get() on blocks, fluids and items that are registered first. A
 * custom tier sets durability, speed, damage bonus and repair material for the fallen star axe.
 */
package com.example.newwind.registry;

import com.example.newwind.item.BrineBottleItem;
import com.example.newwind.item.FallenStarAxeItem;
import com.example.newwind.item.IncenseItem;
import com.example.newwind.item.ModTiers;
import com.example.newwind.item.SilverArrowItem;
import com.example.newwind.item.SilverAxeItem;
import com.example.newwind.item.SilverSwordItem;
import com.example.newwind.item.StarBaseItem;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * The Items variant of DeferredRegister adds two helpers. registerSimpleItem builds a plain
     * Item, and registerSimpleBlockItem wraps a block holder in a plain BlockItem named after the
     * block's path.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("newwind");

    // --- Blocks ---
    public static final DeferredItem<BlockItem> AROMATIC_CANDLE_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.AROMATIC_CANDLE);
    public static final DeferredItem<BlockItem> SILVER_ORE_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.SILVER_ORE);
    public static final DeferredItem<BlockItem> DEEPSLATE_SILVER_ORE_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.DEEPSLATE_SILVER_ORE);
    public static final DeferredItem<BlockItem> SILVER_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.SILVER_BLOCK);
    /**
     * This entry is registered by hand, so the field is typed as plain Item even though the value
     * is a BlockItem. ModBlocks.DEAD_MANS_EYE.get() runs only when the registry calls the
     * supplier.
     */
    public static final DeferredItem<Item> DEAD_MANS_EYE_ITEM = ITEMS.register("dead_mans_eye",
            () -> new BlockItem(ModBlocks.DEAD_MANS_EYE.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> DORMANT_INCUBATOR_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.DORMANT_INCUBATOR);
    /**
     * Each incubator state has its own item, so either block can be held and placed directly.
     */
    public static final DeferredItem<BlockItem> ACTIVE_INCUBATOR_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.ACTIVE_INCUBATOR);

    // Infection Blocks
    public static final DeferredItem<BlockItem> INFECTION_VINE_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_VINE);
    /**
     * Each infection block gets a plain BlockItem. The helper reads the block holder only when the
     * item is created, and blocks are registered before items.
     */
    public static final DeferredItem<BlockItem> INFECTION_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_BLOCK);
    public static final DeferredItem<BlockItem> INFECTION_SPORES_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_SPORES);
    public static final DeferredItem<BlockItem> INFECTION_HANGING_VINE_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_HANGING_VINE);
    public static final DeferredItem<BlockItem> INFECTION_HANGING_VINE_PLANT_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_HANGING_VINE_PLANT);
    public static final DeferredItem<BlockItem> INFECTION_BRAMBLE_SPROUT_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_BRAMBLE_SPROUT);
    public static final DeferredItem<BlockItem> INFECTION_BRAMBLE_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_BRAMBLE);
    public static final DeferredItem<BlockItem> INFECTION_BRAMBLE_FLOWER_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_BRAMBLE_FLOWER);

    // --- Items & Tools ---
    public static final DeferredItem<Item> RAW_SILVER = ITEMS.registerSimpleItem("raw_silver");
    public static final DeferredItem<Item> SILVER_INGOT = ITEMS.registerSimpleItem("silver_ingot");
    public static final DeferredItem<Item> SILVER_NUGGET = ITEMS.registerSimpleItem("silver_nugget");

    // Silver Tools
    public static final DeferredItem<SilverSwordItem> SILVER_SWORD = ITEMS.register("silver_sword",
            () -> new SilverSwordItem(new Item.Properties().attributes(SilverSwordItem.createAttributes(ModTiers.SILVER, 3, -2.4f))));
    /**
     * DiggerItem.createAttributes adds the tier's attack damage bonus to 6.0. An attack speed of
     * -3.1 on the player's base of 4 leaves 0.9 swings per second, while the sword's -2.4 leaves
     * 1.6.
     */
    public static final DeferredItem<SilverAxeItem> SILVER_AXE = ITEMS.register("silver_axe",
            () -> new SilverAxeItem(new Item.Properties().attributes(DiggerItem.createAttributes(ModTiers.SILVER, 6.0f, -3.1f))));
    public static final DeferredItem<SilverArrowItem> SILVER_ARROW = ITEMS.register("silver_arrow", () -> new SilverArrowItem(new Item.Properties()));

    // Corrupted Elytra
    public static final DeferredItem<Item> CORRUPTED_ELYTRA = ITEMS.register("corrupted_elytra",
            () -> new Item(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.UNCOMMON)));

    // The Tier for the Axe
    public static final Tier FALLEN_STAR_TIER = new SimpleTier(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL, // Mineable tag (Netherite level)
            2031,      // Durability
            9.0F,      // Speed
            5.0F,      // Attack Damage Bonus
            50,        // Enchantability (High)
            () -> Ingredient.of(ModItems.STAR_BASE.get()));

    // 4 Explicit Fragments
    public static final DeferredItem<Item> STAR_FRAGMENT_TOP = ITEMS.register("star_fragment_top", () -> new Item(new Item.Properties()));
    /**
     * The four fragments are plain items with default properties. FALLEN_STAR_TIER above names
     * STAR_BASE as its repair material through a supplier, so the ingredient is built only when
     * asked for, after STAR_BASE exists.
     */
    public static final DeferredItem<Item> STAR_FRAGMENT_BOTTOM = ITEMS.register("star_fragment_bottom", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> STAR_FRAGMENT_LEFT = ITEMS.register("star_fragment_left", () -> new Item(new Item.Properties()));
    /**
     * FALLEN_STAR_AXE below takes its stats from that tier. AxeItem.createAttributes adds the
     * tier's 5.0 bonus to its own 5.0, so together with the player's base of 1 a hit deals 11, and
     * -3.0 speed leaves 1.0 swing per second.
     */
    public static final DeferredItem<Item> STAR_FRAGMENT_RIGHT = ITEMS.register("star_fragment_right", () -> new Item(new Item.Properties()));

    // Naturally Generated Star (Base)
    public static final DeferredItem<StarBaseItem> STAR_BASE = ITEMS.register("star_base",
            () -> new StarBaseItem(new Item.Properties().rarity(Rarity.UNCOMMON)));

    // Completed Fallen Star Axe
    public static final DeferredItem<FallenStarAxeItem> FALLEN_STAR_AXE = ITEMS.register("fallen_star_axe",
            () -> new FallenStarAxeItem(FALLEN_STAR_TIER, new Item.Properties()
                    // High base stats + Rarity
                    .attributes(AxeItem.createAttributes(FALLEN_STAR_TIER, 5.0F, -3.0F))
                    .rarity(Rarity.EPIC)));

    // Incense Item
    public static final DeferredItem<Item> INCENSE = ITEMS.register("incense", () -> new IncenseItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<BlockItem> FOSSIL_SALT_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.FOSSIL_SALT_BLOCK);
    public static final DeferredItem<BlockItem> RED_SALT_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.RED_SALT_BLOCK);
    public static final DeferredItem<BlockItem> SALT_LAMP_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.SALT_LAMP);

    /**
     * ItemNameBlockItem places ModBlocks.SALT_DUST but keeps its own name, salt_powder, instead of
     * the block's.
     */
    public static final DeferredItem<Item> SALT_POWDER = ITEMS.register("salt_powder",
            () -> new ItemNameBlockItem(ModBlocks.SALT_DUST.get(), new Item.Properties()));

    // Brine & Bottle
    public static final DeferredItem<Item> BRINE_BOTTLE = ITEMS.register("brine_bottle",
            () -> new BrineBottleItem(new Item.Properties().stacksTo(16)));

    /**
     * ModFluids.SOURCE_BRINE must already be registered, because get() runs inside the supplier.
     * Through craftRemainder, crafting with this bucket hands back an empty vanilla bucket.
     */
    public static final DeferredItem<BucketItem> BRINE_BUCKET = ITEMS.register("brine_bucket",
            () -> new BucketItem(ModFluids.SOURCE_BRINE.get(), new Item.Properties()
                    .stacksTo(1)
                    .craftRemainder(Items.BUCKET)));

    /**
     * This block item is built by hand, so its name comes from the string given here rather than
     * from the block holder.
     */
    public static final DeferredItem<BlockItem> RAW_SILVER_BLOCK_ITEM = ITEMS.register("raw_silver_block",
            () -> new BlockItem(ModBlocks.RAW_SILVER_BLOCK.get(), new Item.Properties()));
}
