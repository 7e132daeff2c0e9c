/*
 * Registers one creative mode tab under the newwind namespace and fills it with the mod's items.
 * The title is a translation key, and the icon comes from a supplier, so that item handle is
 * resolved only when the icon is needed. displayItems runs whenever the tab's contents are built,
 * and the order of its accept calls is the slot order. Materials, tools and weapons come first,
 * then mostly block-related entries, and the list ends with twelve potion stacks, three forms of
 * each of four potions.
 */
package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "newwind");

    /**
     * Items are referenced only inside lambdas, so none is resolved while the tab object itself is
     * built. They are read later, when the icon is drawn or the contents are listed.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> NEWWIND_TAB =
            CREATIVE_MODE_TABS.register("newwind_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.newwind"))
                    .icon(() -> ModItems.DEAD_MANS_EYE_ITEM.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Each get() resolves an already registered item at listing time, and
                        // accept adds one default stack of it.
                        output.accept(ModItems.RAW_SILVER.get());
                        output.accept(ModItems.SILVER_INGOT.get());
                        output.accept(ModItems.SILVER_NUGGET.get());
                        output.accept(ModItems.STAR_FRAGMENT_TOP.get());
                        output.accept(ModItems.STAR_FRAGMENT_BOTTOM.get());
                        output.accept(ModItems.STAR_FRAGMENT_LEFT.get());
                        output.accept(ModItems.STAR_FRAGMENT_RIGHT.get());
                        output.accept(ModItems.STAR_BASE.get());
                        output.accept(ModItems.SALT_POWDER.get());
                        output.accept(ModItems.SILVER_SWORD.get());
                        output.accept(ModItems.SILVER_AXE.get());
                        output.accept(ModItems.FALLEN_STAR_AXE.get());
                        output.accept(ModItems.INCENSE.get());
                        output.accept(ModItems.BRINE_BUCKET.get());
                        output.accept(ModItems.BRINE_BOTTLE.get());
                        output.accept(ModItems.SILVER_ARROW.get());
                        output.accept(ModItems.SILVER_ORE_ITEM.get());
                        output.accept(ModItems.DEEPSLATE_SILVER_ORE_ITEM.get());
                        output.accept(ModItems.SILVER_BLOCK_ITEM.get());
                        output.accept(ModItems.AROMATIC_CANDLE_ITEM.get());
                        output.accept(ModItems.CORRUPTED_ELYTRA.get());
                        output.accept(ModItems.RAW_SILVER_BLOCK_ITEM.get());
                        output.accept(ModItems.FOSSIL_SALT_BLOCK_ITEM.get());
                        output.accept(ModItems.RED_SALT_BLOCK_ITEM.get());
                        output.accept(ModItems.SALT_LAMP_ITEM.get());
                        output.accept(ModItems.DORMANT_INCUBATOR_ITEM.get());
                        output.accept(ModItems.ACTIVE_INCUBATOR_ITEM.get());
                        output.accept(ModItems.INFECTION_VINE_ITEM.get());
                        output.accept(ModItems.INFECTION_BLOCK_ITEM.get());
                        output.accept(ModItems.INFECTION_SPORES_ITEM.get());
                        output.accept(ModItems.INFECTION_HANGING_VINE_ITEM.get());
                        output.accept(ModItems.INFECTION_HANGING_VINE_PLANT_ITEM.get());
                        output.accept(ModItems.INFECTION_BRAMBLE_SPROUT_ITEM.get());
                        output.accept(ModItems.INFECTION_BRAMBLE_ITEM.get());
                        // The same item is also the tab's icon, so it appears both here and on the
                        // tab button.
                        output.accept(ModItems.DEAD_MANS_EYE_ITEM.get());
                        output.accept(ModItems.INFECTION_BRAMBLE_FLOWER_ITEM.get());

                        // 死人眼花毒药药水
                        output.accept(PotionContents.createItemStack(
                                Items.POTION, ModPotions.DEAD_MANS_POISON_POTION));
                        // Each form is a different item carrying the same potion contents, so the
                        // three stacks stay separate tab entries.
                        output.accept(PotionContents.createItemStack(
                                Items.SPLASH_POTION, ModPotions.DEAD_MANS_POISON_POTION));
                        output.accept(PotionContents.createItemStack(
                                Items.LINGERING_POTION, ModPotions.DEAD_MANS_POISON_POTION));

                        // 毒抗之力药水
                        output.accept(PotionContents.createItemStack(
                                Items.POTION, ModPotions.POISON_RESISTANCE_POTION));
                        // The potion is passed as a registry holder, which PotionContents stores
                        // on the stack, so a potion whose holder is not registered cannot be
                        // listed.
                        output.accept(PotionContents.createItemStack(
                                Items.SPLASH_POTION, ModPotions.POISON_RESISTANCE_POTION));
                        output.accept(PotionContents.createItemStack(
                                Items.LINGERING_POTION, ModPotions.POISON_RESISTANCE_POTION));

                        // 凋亡药水
                        output.accept(PotionContents.createItemStack(
                                Items.POTION, ModPotions.WITHER_POTION));
                        output.accept(PotionContents.createItemStack(
                                Items.SPLASH_POTION, ModPotions.WITHER_POTION));
                        // Reordering these calls only moves slots in the tab; the potions
                        // themselves are defined in ModPotions.
                        output.accept(PotionContents.createItemStack(
                                Items.LINGERING_POTION, ModPotions.WITHER_POTION));

                        // 永恒宁谧香料药水
                        output.accept(PotionContents.createItemStack(
                                Items.POTION, ModPotions.SCENT_OF_ETERNAL_PEACE));
                        output.accept(PotionContents.createItemStack(
                                Items.SPLASH_POTION, ModPotions.SCENT_OF_ETERNAL_PEACE));
                        output.accept(PotionContents.createItemStack(
                                Items.LINGERING_POTION, ModPotions.SCENT_OF_ETERNAL_PEACE));
                    })
                    .build());
}
