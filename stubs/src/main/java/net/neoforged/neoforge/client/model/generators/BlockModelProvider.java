// Stand-in for NeoForge's BlockModelProvider (block models datagen), for the newwind mod.
package net.neoforged.neoforge.client.model.generators;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

/**
 * Parents go unchecked here, and a repeated name replaces the earlier builder; NeoForge checks
 * parents and reuses builders.
 */
public class BlockModelProvider {
    private final String modid;
    final Map<ResourceLocation, BlockModelBuilder> generatedModels = new LinkedHashMap<>();

    BlockModelProvider(String modid) { this.modid = modid; }

    public BlockModelBuilder withExistingParent(String name, String parent) { return withExistingParent(name, ResourceLocation.parse(parent)); }
    public BlockModelBuilder withExistingParent(String name, ResourceLocation parent) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, name.contains("/") ? name : "block/" + name);
        BlockModelBuilder model = new BlockModelBuilder(id, parent);
        generatedModels.put(id, model);
        return model;
    }
    public BlockModelBuilder cubeAll(String name, ResourceLocation texture) { return withExistingParent(name, "block/cube_all").texture("all", texture); }
    public BlockModelBuilder slab(String name, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) {
        return withExistingParent(name, "block/slab").texture("side", side).texture("bottom", bottom).texture("top", top);
    }
}
