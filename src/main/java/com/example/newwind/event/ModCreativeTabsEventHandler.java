/*
 * Appends the mod's items and blocks to vanilla creative tabs as each tab's contents are built.
 * The tab key is matched against a chain of branches, so one event fills at most one tab. The
 * order of the accept calls sets the order in which the entries appear.
 */
package com.example.newwind.event;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public class ModCreativeTabsEventHandler {

    /**
     * Runs once per tab being built; tabs not matched below get nothing from this handler.
     */
    @SubscribeEvent
    public static void buildTabContents(BuildCreativeModeTabContentsEvent event) {

        // --- INGREDIENTS TAB ---
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {

            // The silver materials come first, in the order raw, ingot, nugget, ahead of the star
            // pieces.
            event.accept(ModItems.RAW_SILVER.get());
            event.accept(ModItems.SILVER_INGOT.get());
            event.accept(ModItems.SILVER_NUGGET.get());

            // Star fragments
            event.accept(ModItems.STAR_FRAGMENT_TOP.get());
            event.accept(ModItems.STAR_FRAGMENT_BOTTOM.get());
            event.accept(ModItems.STAR_FRAGMENT_LEFT.get());
            event.accept(ModItems.STAR_FRAGMENT_RIGHT.get());
            event.accept(ModItems.STAR_BASE.get());
        }

        // --- COMBAT TAB ---
        else if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(ModItems.SILVER_SWORD.get());
            event.accept(ModItems.SILVER_AXE.get());
            event.accept(ModItems.FALLEN_STAR_AXE.get());
            event.accept(ModItems.SILVER_ARROW.get());
        }

        // --- NATURAL BLOCKS TAB ---
        else if (event.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
            // The ore blocks are passed straight from ModBlocks, while the infection blocks use
            // their own ModItems entries.
            event.accept(ModBlocks.SILVER_ORE.get());
            event.accept(ModBlocks.DEEPSLATE_SILVER_ORE.get());
            // Infection blocks
            event.accept(ModItems.INFECTION_VINE_ITEM.get());
            event.accept(ModItems.INFECTION_BLOCK_ITEM.get());
            event.accept(ModItems.DEAD_MANS_EYE_ITEM.get());
        }

        // --- BUILDING BLOCKS TAB ---
        else if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(ModBlocks.SILVER_BLOCK.get());
        }

        // --- FUNCTIONAL BLOCKS TAB ---
        else if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            // The same split applies here: the candle comes from ModBlocks and the two incubators
            // from ModItems entries.
            event.accept(ModBlocks.AROMATIC_CANDLE.get());
            event.accept(ModItems.DORMANT_INCUBATOR_ITEM.get());
            event.accept(ModItems.ACTIVE_INCUBATOR_ITEM.get());
        }

        // --- TOOLS TAB ---
        else if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ModItems.CORRUPTED_ELYTRA.get());
            // The axes are listed in both the combat and tools tabs
            event.accept(ModItems.SILVER_AXE.get());
            event.accept(ModItems.FALLEN_STAR_AXE.get());
        }
    }
}
