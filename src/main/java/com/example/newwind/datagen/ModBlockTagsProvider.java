/*
 * Generates block tag data. It declares `c` and `forge` tag keys for silver ore and storage
 * blocks, and addTags fills vanilla tool and harvest tags plus these common tags with the mod's
 * blocks. The broad `c:ores` and `c:storage_blocks` tags include the silver-specific tags by
 * reference rather than listing blocks directly, so the blocks reach them through the nested tag.
 */
package com.example.newwind.datagen;

import com.example.newwind.registry.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * The public TagKey constants can be reused by other data providers that need the same tag
 * identities.
 */
public class ModBlockTagsProvider extends BlockTagsProvider {

    /** c:ores common tag */
    public static final TagKey<Block> C_ORES =
        BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", "ores"));

    /** c:storage_blocks common tag */
    public static final TagKey<Block> C_STORAGE_BLOCKS =
        BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", "storage_blocks"));

    /** Common tag for silver ore blocks (c:ores/silver) */
    public static final TagKey<Block> C_ORES_SILVER =
            BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", "ores/silver"));

    /** Legacy forge tag for silver ore blocks (forge:ores/silver) */
    public static final TagKey<Block> FORGE_ORES_SILVER =
            BlockTags.create(ResourceLocation.fromNamespaceAndPath("forge", "ores/silver"));

    /** c:storage_blocks/silver */
    public static final TagKey<Block> C_STORAGE_BLOCKS_SILVER =
            BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", "storage_blocks/silver"));

    /** forge:storage_blocks/silver */
    public static final TagKey<Block> FORGE_STORAGE_BLOCKS_SILVER =
            BlockTags.create(ResourceLocation.fromNamespaceAndPath("forge", "storage_blocks/silver"));

    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                ExistingFileHelper existingFileHelper) {
        // The mod id passed here is the namespace under which this provider writes its tag files.
        super(output, lookupProvider, "newwind", existingFileHelper);
    }

    /**
     * Each tag(...) call returns a builder that accumulates entries; calling add repeatedly on it
     * appends blocks to the same tag file.
     */
    @Override
    protected void addTags(HolderLookup.Provider lookupProvider) {
        // ---- Minecraft vanilla harvest tags ----
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.SILVER_ORE.get())
                .add(ModBlocks.DEEPSLATE_SILVER_ORE.get())
                .add(ModBlocks.SILVER_BLOCK.get())
                .add(ModBlocks.SALT_LAMP.get())
                .add(ModBlocks.BRINE_CAULDRON.get())
                .add(ModBlocks.SALT_CAULDRON.get());

        // Salt blocks are shovel-mined, matching their powder drops, while the salt lamp and
        // cauldrons sit under the pickaxe tag above.
        tag(BlockTags.MINEABLE_WITH_SHOVEL)
                .add(ModBlocks.FOSSIL_SALT_BLOCK.get())
                .add(ModBlocks.RED_SALT_BLOCK.get());

        // Incubators and infection blocks are listed for the hoe, so a hoe breaks them at its tool
        // speed.
        tag(BlockTags.MINEABLE_WITH_HOE)
                .add(ModBlocks.DORMANT_INCUBATOR.get())
                .add(ModBlocks.ACTIVE_INCUBATOR.get())
                .add(ModBlocks.INFECTION_VINE.get())
                .add(ModBlocks.INFECTION_BLOCK.get());

        // Combined with the pickaxe tag, this means only iron-tier or better pickaxes make these
        // blocks drop their loot.
        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlocks.SILVER_ORE.get())
                .add(ModBlocks.DEEPSLATE_SILVER_ORE.get())
                .add(ModBlocks.SILVER_BLOCK.get());

        // ---- Common / Forge ore tags ----
        tag(C_ORES_SILVER)
                .add(ModBlocks.SILVER_ORE.get())
                .add(ModBlocks.DEEPSLATE_SILVER_ORE.get());

        // Legacy 'forge' tag
        tag(FORGE_ORES_SILVER)
                .add(ModBlocks.SILVER_ORE.get())
                .add(ModBlocks.DEEPSLATE_SILVER_ORE.get());

        // addTag nests the silver ore tag, so any block later added to `c:ores/silver` also counts
        // as a `c:ores` member.
        tag(C_ORES)
                .addTag(C_ORES_SILVER);

        // ---- Common / Forge storage block tags ----
        tag(C_STORAGE_BLOCKS_SILVER)
                .add(ModBlocks.SILVER_BLOCK.get());

        // The `forge` storage tag holds the same block as the `c` one but has no `forge` parent
        // tag.
        tag(FORGE_STORAGE_BLOCKS_SILVER)
                .add(ModBlocks.SILVER_BLOCK.get());

        // Nesting the silver storage tag keeps `c:storage_blocks` in step with
        // `c:storage_blocks/silver`.
        tag(C_STORAGE_BLOCKS)
                .addTag(C_STORAGE_BLOCKS_SILVER);

        // ---- Vanilla block tags ----
        tag(BlockTags.CANDLES)
                .add(ModBlocks.AROMATIC_CANDLE.get());

        // Membership in the vanilla small-flower tag lets this block be handled by vanilla code
        // that checks for small flowers.
        tag(BlockTags.SMALL_FLOWERS)
                .add(ModBlocks.DEAD_MANS_EYE.get());

        // The block is also added directly to the general flowers tag instead of relying on tag
        // nesting.
        tag(BlockTags.FLOWERS)
                .add(ModBlocks.DEAD_MANS_EYE.get());
    }
}
