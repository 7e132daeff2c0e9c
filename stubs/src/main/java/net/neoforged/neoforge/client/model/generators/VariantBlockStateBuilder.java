// Stand-in for NeoForge's VariantBlockStateBuilder (per-state block state datagen), for the newwind mod.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.StringJoiner;
import java.util.function.Function;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only the first model in each mapper array is kept; NeoForge writes several as random variants.
 */
public class VariantBlockStateBuilder {
    private final Block block;
    final JsonObject variants = new JsonObject();

    VariantBlockStateBuilder(Block block) { this.block = block; }

    void add(String key, ConfiguredModel model) {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.model().getLocation().toString());
        variants.add(key, json);
    }

    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            StringJoiner key = new StringJoiner(",");
            state.getValues().forEach((property, value) -> key.add(property.getName() + "=" + value));
            add(key.toString(), mapper.apply(state)[0]);
        }
        return this;
    }
}
