/*
 * Builds the block loot tables for the mod's blocks at data-generation time. generate() registers
 * one table per block through the base class's add, dropSelf and dropOther helpers.
 * getKnownBlocks() names the blocks that the base class expects those tables for. The only shared
 * state is the enchantment registry lookup inherited from the base class, which the Fortune-based
 * salt tables read. These tables decide whether a block drops nothing, itself, another item, or a
 * count that changes with enchantments, explosions or block state.
 */
package com.example.newwind.datagen;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;

import java.util.Collections;
import java.util.List;

import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public class ModBlockLootTableProvider extends BlockLootSubProvider {

    /**
     * The registries lookup passed here is what generate() later uses to resolve the Fortune
     * enchantment holder.
     */
    public ModBlockLootTableProvider(HolderLookup.Provider registries) {
        // An empty set means no block is exempt from explosion decay by default, and all feature
        // flags are enabled, so no block is filtered out by a flag.
        super(Collections.emptySet(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {
        // --- Simple self-drops ---
        this.dropSelf(ModBlocks.SILVER_BLOCK.get());
        // dropSelf gives one copy of the block's own item.
        this.dropSelf(ModBlocks.AROMATIC_CANDLE.get());

        // --- Silver ore: 1 raw silver at normal, fortune multiplies ---
        this.add(ModBlocks.SILVER_ORE.get(),
                createOreDrop(ModBlocks.SILVER_ORE.get(), ModItems.RAW_SILVER.get()));
        // createOreDrop gives the ore block itself under Silk Touch. Otherwise it gives raw silver
        // with Fortune bonus and explosion decay, so both ore variants share the same raw item.
        this.add(ModBlocks.DEEPSLATE_SILVER_ORE.get(),
                createOreDrop(ModBlocks.DEEPSLATE_SILVER_ORE.get(), ModItems.RAW_SILVER.get()));

        // --- Incubators drop nothing ---
        this.add(ModBlocks.DORMANT_INCUBATOR.get(), noDrop());
        // noDrop registers an empty table, so breaking either incubator yields nothing rather than
        // falling back to a default.
        this.add(ModBlocks.ACTIVE_INCUBATOR.get(), noDrop());

        // --- Infection vine: silk touch only ---
        this.add(ModBlocks.INFECTION_VINE.get(),
                createSilkTouchOnlyTable(ModBlocks.INFECTION_VINE.get()));

        // --- Infection block: silk touch only ---
        this.add(ModBlocks.INFECTION_BLOCK.get(),
                createSilkTouchOnlyTable(ModBlocks.INFECTION_BLOCK.get()));

        // --- Salt dust: drops salt_powder when broken ---
        this.dropOther(ModBlocks.SALT_DUST.get(), ModItems.SALT_POWDER.get());

        // --- Salt Lamp: drops itself ---
        this.dropSelf(ModBlocks.SALT_LAMP.get());

        // --- Fossil/Red Salt blocks: 6-9 salt powder normal, silk touch, fortune supported ---
        var registryLookup = registries.lookupOrThrow(net.minecraft.core.registries.Registries.ENCHANTMENT);
        // The Fortune holder must come from the registry lookup, not a static reference, because
        // ApplyBonusCount takes a Holder; getOrThrow fails generation if the enchantment is
        // absent.
        net.minecraft.core.Holder<net.minecraft.world.item.enchantment.Enchantment> fortune = registryLookup.getOrThrow(net.minecraft.world.item.enchantment.Enchantments.FORTUNE);

        // With Silk Touch the block drops itself. Otherwise 6 to 9 salt powder is rolled, then the
        // ore bonus multiplies it (with Fortune III a roll of 7 can reach 28), and explosion decay
        // may remove items when blown up.
        this.add(ModBlocks.FOSSIL_SALT_BLOCK.get(),
                createSilkTouchDispatchTable(ModBlocks.FOSSIL_SALT_BLOCK.get(),
                        this.applyExplosionDecay(ModBlocks.FOSSIL_SALT_BLOCK.get(),
                                LootItem.lootTableItem(ModItems.SALT_POWDER.get())
                                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(6.0F, 9.0F)))
                                        .apply(ApplyBonusCount.addOreBonusCount(fortune))
                        )
                ));

        // Identical drop logic to the fossil salt block, built separately so each table names its
        // own block for the silk-touch self-drop.
        this.add(ModBlocks.RED_SALT_BLOCK.get(),
                createSilkTouchDispatchTable(ModBlocks.RED_SALT_BLOCK.get(),
                        this.applyExplosionDecay(ModBlocks.RED_SALT_BLOCK.get(),
                                LootItem.lootTableItem(ModItems.SALT_POWDER.get())
                                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(6.0F, 9.0F)))
                                        .apply(ApplyBonusCount.addOreBonusCount(fortune))
                        )
                ));

        // --- Brine Cauldron: drops empty cauldron ---
        this.dropOther(ModBlocks.BRINE_CAULDRON.get(), Blocks.CAULDRON);

        // --- Salt Cauldron: drops empty cauldron and salt powder based on fill level ---
        this.add(ModBlocks.SALT_CAULDRON.get(), block -> LootTable.lootTable()
                .withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                        .add(LootItem.lootTableItem(Blocks.CAULDRON)))
                .withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                        .add(LootItem.lootTableItem(ModItems.SALT_POWDER.get())
                                .apply(SetItemCountFunction.setCount(ConstantValue.exactly(1.0F))
                                        .when(LootItemBlockStatePropertyCondition.hasBlockStateProperties(block)
                                                .setProperties(StatePropertiesPredicate.Builder.properties().hasProperty(LayeredCauldronBlock.LEVEL, 1))))
                                .apply(SetItemCountFunction.setCount(ConstantValue.exactly(2.0F))
                                        .when(LootItemBlockStatePropertyCondition.hasBlockStateProperties(block)
                                                .setProperties(StatePropertiesPredicate.Builder.properties().hasProperty(LayeredCauldronBlock.LEVEL, 2))))
                                .apply(SetItemCountFunction.setCount(ConstantValue.exactly(3.0F))
                                        .when(LootItemBlockStatePropertyCondition.hasBlockStateProperties(block)
                                                .setProperties(StatePropertiesPredicate.Builder.properties().hasProperty(LayeredCauldronBlock.LEVEL, 3)))))));
    }

    /**
     * The base class checks the generated tables against this list, so every block passed to add,
     * dropSelf or dropOther in generate() must appear here and vice versa.
     */
    @Override
    protected Iterable<Block> getKnownBlocks() {
        // List.of builds an immutable list and rejects nulls, so each registry supplier must
        // already be resolved when this runs.
        return List.of(
                ModBlocks.SILVER_ORE.get(),
                ModBlocks.DEEPSLATE_SILVER_ORE.get(),
                ModBlocks.SILVER_BLOCK.get(),
                ModBlocks.AROMATIC_CANDLE.get(),
                ModBlocks.DORMANT_INCUBATOR.get(),
                ModBlocks.ACTIVE_INCUBATOR.get(),
                ModBlocks.INFECTION_VINE.get(),
                ModBlocks.INFECTION_BLOCK.get(),
                ModBlocks.FOSSIL_SALT_BLOCK.get(),
                ModBlocks.RED_SALT_BLOCK.get(),
                ModBlocks.SALT_LAMP.get(),
                ModBlocks.SALT_DUST.get(),
                ModBlocks.BRINE_CAULDRON.get(),
                ModBlocks.SALT_CAULDRON.get()
        );
    }
}
