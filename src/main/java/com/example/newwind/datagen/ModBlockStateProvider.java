package com.example.newwind.datagen;

import com.example.newwind.registry.ModBlocks;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Block blockstate and model data provider.
 *
 * <h3>Incubator design</h3>
 * <ul>
 *   <li><b>Dormant</b> — uses the vanilla {@code block/carpet} parent with the
 *       {@code block/dormant_incubator} texture on the {@code #wool} variable.</li>
 *   <li><b>Active</b> — uses the vanilla {@code block/slab} parent with the
 *       same {@code block/active_incubator} texture on top/bottom/side.</li>
 * </ul>
 */
public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // "newwind" is the namespace that modLoc resolves against, so texture and model paths
        // below live under it.
        super(output, "newwind", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // ---- Dormant Incubator (carpet model, wool texture) ----
        ModelFile dormantModel = models()
                .withExistingParent("dormant_incubator", ResourceLocation.withDefaultNamespace("block/carpet"))
                .texture("wool", modLoc("block/dormant_incubator"));
        // The carpet parent reads its texture from the "wool" key, so the key must keep that name.
        simpleBlock(ModBlocks.DORMANT_INCUBATOR.get(), dormantModel);

        // ---- Active Incubator (slab model, same texture) ----
        ModelFile activeModel = models().slab("active_incubator",
                modLoc("block/active_incubator"),
                modLoc("block/active_incubator"),
                modLoc("block/active_incubator"));
        // slab takes side, bottom and top textures, all set to the same one here. simpleBlock
        // gives every state of the block this single slab model.
        simpleBlock(ModBlocks.ACTIVE_INCUBATOR.get(), activeModel);

        // Infection Block (standard cube)
        ModelFile infectBlockModel = models().cubeAll("infection_block",
                modLoc("block/infection_block"));
        // cubeAll puts one texture on all six faces.
        simpleBlock(ModBlocks.INFECTION_BLOCK.get(), infectBlockModel);

        // Brine Cauldron (cauldron model level based)
        ModelFile cauldron1 = models().withExistingParent("brine_cauldron_level1", "minecraft:block/template_cauldron_level1")
                .texture("content", modLoc("block/brine_still")).renderType("translucent");
        // The template cauldron parents take the fluid texture from "content". The translucent
        // render type is set on all three models so brine renders with transparency at every
        // level.
        ModelFile cauldron2 = models().withExistingParent("brine_cauldron_level2", "minecraft:block/template_cauldron_level2")
                .texture("content", modLoc("block/brine_still")).renderType("translucent");
        ModelFile cauldronFull = models().withExistingParent("brine_cauldron_full", "minecraft:block/template_cauldron_full")
                .texture("content", modLoc("block/brine_still")).renderType("translucent");

        // forAllStates must return a model for every block state, so every level needs a branch.
        getVariantBuilder(ModBlocks.BRINE_CAULDRON.get()).forAllStates(state -> {
            // Throws if the block has no LayeredCauldronBlock.LEVEL property, so BRINE_CAULDRON
            // must keep that property.
            int level = state.getValue(LayeredCauldronBlock.LEVEL);
            if (level == 1) return ConfiguredModel.builder().modelFile(cauldron1).build();
            if (level == 2) return ConfiguredModel.builder().modelFile(cauldron2).build();
            // Any level other than 1 or 2, which means 3 for a layered cauldron, uses the full
            // model.
            return ConfiguredModel.builder().modelFile(cauldronFull).build();
        });
    }
}
