// Stand-in for NeoForge's BlockTagsProvider (block tag datagen), for the newwind mod.
package net.neoforged.neoforge.common.data;

import com.google.gson.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<TagKey<Block>, JsonArray> builders = new LinkedHashMap<>();

    /**
     * The existing-file helper is ignored, so tag references are never checked against existing
     * data, unlike NeoForge, which uses it to check that referenced tags exist.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/block");
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender tag(TagKey<Block> tag) { return new TagAppender(builders.computeIfAbsent(tag, t -> new JsonArray())); }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        addTags(lookupProvider.join());
        builders.forEach((tag, values) -> {
            JsonObject json = new JsonObject();
            json.add("values", values);
            DataProvider.saveStable(output, json, pathProvider.json(tag.location()));
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override public String getName() { return "Block Tags: " + modId; }

    public record TagAppender(JsonArray values) {
        public TagAppender add(Block block) { values.add(BuiltInRegistries.BLOCK.getKey(block).toString()); return this; }
        public TagAppender addTag(TagKey<Block> tag) { values.add("#" + tag.location()); return this; }
    }
}
