/*
 * Adds the mod's data providers to the generator when the data run fires its gather event on the
 * mod bus. Each provider is added with a flag from the event, so a run covering only server or
 * only client data skips the other kind. The server providers get the registry lookup future. The
 * block state provider gets only the pack output and the existing-file helper.
 */
package com.example.newwind.datagen;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Hands the mod's providers to the data generator in a data run. Server data: recipes, block loot
 * tables and block tags; client data: block states and models.
 */
@EventBusSubscriber(modid = "newwind", bus = EventBusSubscriber.Bus.MOD)
public class ModDataGenerators {
    /**
     * NeoForge calls this on the mod bus only during a data-generation run, not during normal
     * play.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();

        generator.addProvider(event.includeServer(), new ModRecipeProvider(output, lookupProvider));
        // An empty required-table set means no table is checked for being present. The single
        // sub-provider builds its tables with the block loot parameter set.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTableProvider::new, LootContextParamSets.BLOCK)), lookupProvider));
        // The existing-file helper lets the tags provider refer to files that already exist rather
        // than only to generated ones.
        generator.addProvider(event.includeServer(), new ModBlockTagsProvider(output, lookupProvider, existingFileHelper));
        // This is client data, so it runs only when the event includes client output.
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(output, existingFileHelper));
    }
}
