// Stand-in for NeoForge's BlockStateProvider (block state and model datagen), for the newwind mod.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Each run registers states and models, then saves block models and variant states; the returned
 * future is already complete, not joined with the saves as in NeoForge.
 */
public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final Map<Block, VariantBlockStateBuilder> registeredBlocks = new LinkedHashMap<>();

    /**
     * exFileHelper is ignored here.
     */
    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        blockModels = new BlockModelProvider(modid);
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() { return blockModels; }
    public ResourceLocation modLoc(String name) { return ResourceLocation.fromNamespaceAndPath(modid, name); }
    public VariantBlockStateBuilder getVariantBuilder(Block block) { return registeredBlocks.computeIfAbsent(block, VariantBlockStateBuilder::new); }
    public void simpleBlock(Block block, ModelFile model) { getVariantBuilder(block).add("", new ConfiguredModel(model)); }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        registerStatesAndModels();
        PackOutput.PathProvider models = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        PackOutput.PathProvider states = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        blockModels.generatedModels.forEach((id, model) -> DataProvider.saveStable(cache, model.json, models.json(id)));
        registeredBlocks.forEach((block, builder) -> {
            JsonObject json = new JsonObject();
            json.add("variants", builder.variants);
            DataProvider.saveStable(cache, json, states.json(BuiltInRegistries.BLOCK.getKey(block)));
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override public String getName() { return "Block States: " + modid; }
}
