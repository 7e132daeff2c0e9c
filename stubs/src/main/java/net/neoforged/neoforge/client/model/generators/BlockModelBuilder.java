// Stand-in for NeoForge's BlockModelBuilder (block model datagen), for the newwind mod.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

/**
 * Writes only parent, textures and render_type into the model JSON.
 */
public class BlockModelBuilder extends ModelFile {
    final JsonObject json = new JsonObject(), textures = new JsonObject();

    BlockModelBuilder(ResourceLocation location, ResourceLocation parent) {
        super(location);
        json.addProperty("parent", parent.toString());
        json.add("textures", textures);
    }

    public BlockModelBuilder texture(String key, ResourceLocation texture) { textures.addProperty(key, texture.toString()); return this; }
    public BlockModelBuilder renderType(String renderType) { json.addProperty("render_type", ResourceLocation.parse(renderType).toString()); return this; }
}
