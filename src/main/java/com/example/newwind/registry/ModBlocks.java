/*
 * Declares the mod's blocks through a NeoForge deferred register, so each entry is built from its
 * supplier only when the block registry fires. The plain ores and metal blocks use
 * registerSimpleBlock, while the rest wrap custom block classes, a vanilla FlowerBlock or a
 * LiquidBlock. Each entry's behaviour comes from its chain of BlockBehaviour properties: hardness
 * and blast resistance, tool requirement, light level, collision, replaceability, piston reaction
 * and random ticking. Handles declared here are read by other registries, and the brine liquid
 * reads a fluid handle, so each get() must run after registration.
 */
package com.example.newwind.registry;

import com.example.newwind.block.ActiveIncubatorBlock;
import com.example.newwind.block.AromaticCandleBlock;
import com.example.newwind.block.BrineCauldronBlock;
import com.example.newwind.block.BrineLiquidBlock;
import com.example.newwind.block.DormantIncubatorBlock;
import com.example.newwind.block.FossilSaltBlock;
import com.example.newwind.block.InfectionBlock;
import com.example.newwind.block.InfectionBrambleBlock;
import com.example.newwind.block.InfectionBrambleFlowerBlock;
import com.example.newwind.block.InfectionBrambleSproutBlock;
import com.example.newwind.block.InfectionHangingVineBlock;
import com.example.newwind.block.InfectionHangingVinePlantBlock;
import com.example.newwind.block.InfectionSporesBlock;
import com.example.newwind.block.InfectionVineBlock;
import com.example.newwind.block.RedSaltBlock;
import com.example.newwind.block.SaltCauldronBlock;
import com.example.newwind.block.SaltDustBlock;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The later entries repeat a few patterns. Every infection block, both incubators and the salt
 * dust receive random ticks, so their classes' randomTick runs. The fragile plants and spores
 * combine instabreak, noCollission and DESTROY piston reaction. Both cauldrons copy every property
 * of the vanilla water cauldron through ofFullCopy. The brine liquid takes strength 100, drops no
 * loot, and reads ModFluids.SOURCE_BRINE inside its supplier, so that fluid must be registered
 * first.
 */
public class ModBlocks {
    /**
     * The entries exist only once this register is attached to the mod event bus; calling get() on
     * a DeferredBlock before that fails.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("newwind");

    /**
     * registerSimpleBlock builds a plain Block from these properties. requiresCorrectToolForDrops
     * makes breaking it yield loot only with a tool counted as correct for it, and strength gives
     * hardness 3.0 and blast resistance 3.0.
     */
    public static final DeferredBlock<Block> SILVER_ORE = BLOCKS.registerSimpleBlock("silver_ore",
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.STONE)
                    .requiresCorrectToolForDrops()
                    .strength(3.0F, 3.0F)
                    .sound(SoundType.STONE));

    /**
     * Hardness rises to 4.5, so it takes longer to mine than the stone variant, while blast
     * resistance stays at 3.0.
     */
    public static final DeferredBlock<Block> DEEPSLATE_SILVER_ORE = BLOCKS.registerSimpleBlock("deepslate_silver_ore",
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.DEEPSLATE)
                    .requiresCorrectToolForDrops()
                    .strength(4.5F, 3.0F)
                    .sound(SoundType.DEEPSLATE));

    /**
     * noCollission lets entities pass through it, and replaceable allows a placement to overwrite
     * it. PushReaction.DESTROY makes a piston break it instead of moving it, and randomTicks lets
     * the block class's randomTick run.
     */
    public static final DeferredBlock<AromaticCandleBlock> AROMATIC_CANDLE = BLOCKS.register("aromatic_candle",
            () -> new AromaticCandleBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_ORANGE)
                    .noCollission()
                    .replaceable()
                    .strength(0.1F)
                    .sound(SoundType.CANDLE)
                    .lightLevel(state -> {
                        // Both hasProperty checks guard getValue, which throws on a state that
                        // lacks the property.
                        if (state.hasProperty(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.LIT)) {
                            // Light scales with the candle count: one lit candle gives 3 and four
                            // give 12, while a lit state without CANDLES gives 3.
                            return state.hasProperty(BlockStateProperties.CANDLES) ?
                                    3 * state.getValue(BlockStateProperties.CANDLES) : 3;
                        }
                        // Unlit states, and states with no LIT property at all, emit no light.
                        return 0;
                    })
                    .noOcclusion()
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()));

    /**
     * Hardness 5.0 with blast resistance 6.0 makes it the toughest of the simple blocks above;
     * like the ores, it drops nothing unless mined with a correct tool.
     */
    public static final DeferredBlock<Block> SILVER_BLOCK = BLOCKS.registerSimpleBlock("silver_block",
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .requiresCorrectToolForDrops()
                    .strength(5.0F, 6.0F)
                    .sound(SoundType.METAL));

    // 死人眼花
    public static final DeferredBlock<Block> DEAD_MANS_EYE = BLOCKS.register("dead_mans_eye",
            () -> new FlowerBlock(
                    MobEffects.POISON,
                    12.0F,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_RED)
                            .noCollission()
                            .replaceable()
                            .instabreak()
                            .sound(SoundType.GRASS)
                            .offsetType(BlockBehaviour.OffsetType.XZ)
            )
    );

    // 静滞保存器（未激活）- 不发光
    public static final DeferredBlock<DormantIncubatorBlock> DORMANT_INCUBATOR = BLOCKS.register("dormant_incubator",
            () -> new DormantIncubatorBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_GRAY)
                    .strength(0.3F)
                    .sound(SoundType.SHROOMLIGHT)
                    .noOcclusion()
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()));

    // 静滞保存器（激活）- 发光
    public static final DeferredBlock<ActiveIncubatorBlock> ACTIVE_INCUBATOR = BLOCKS.register("active_incubator",
            () -> new ActiveIncubatorBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(0.3F)
                    .sound(SoundType.SHROOMLIGHT)
                    .lightLevel(state -> 1)
                    .noOcclusion()
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()));

    // 腐化方块
    public static final DeferredBlock<InfectionBlock> INFECTION_BLOCK = BLOCKS.register("infection_block",
            () -> new InfectionBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_GREEN)
                    .strength(0.2F)
                    .sound(SoundType.WART_BLOCK)
                    .randomTicks()));

    // 腐化藤蔓
    public static final DeferredBlock<InfectionVineBlock> INFECTION_VINE = BLOCKS.register("infection_vine",
            () -> new InfectionVineBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_GREEN)
                    .strength(0.2F)
                    .sound(SoundType.WART_BLOCK)
                    .noOcclusion()
                    .noCollission()
                    .replaceable()
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()));

    // 腐化孢子
    public static final DeferredBlock<InfectionSporesBlock> INFECTION_SPORES = BLOCKS.register("infection_spores",
            () -> new InfectionSporesBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .replaceable()
                    .noCollission()
                    .instabreak()
                    .sound(SoundType.SPORE_BLOSSOM)
                    .lightLevel(state -> 3)
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()));

    // 腐化悬垂藤蔓
    public static final DeferredBlock<InfectionHangingVineBlock> INFECTION_HANGING_VINE = BLOCKS.register("infection_hanging_vine",
            () -> new InfectionHangingVineBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .noCollission()
                    .instabreak()
                    .sound(SoundType.WEEPING_VINES)
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()));

    // 腐化悬垂藤蔓植物
    public static final DeferredBlock<InfectionHangingVinePlantBlock> INFECTION_HANGING_VINE_PLANT = BLOCKS.register("infection_hanging_vine_plant",
            () -> new InfectionHangingVinePlantBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .noCollission()
                    .instabreak()
                    .sound(SoundType.WEEPING_VINES)
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()));

    // 腐化荆棘嫩芽
    public static final DeferredBlock<InfectionBrambleSproutBlock> INFECTION_BRAMBLE_SPROUT = BLOCKS.register("infection_bramble_sprout",
            () -> new InfectionBrambleSproutBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .noCollission()
                    .instabreak()
                    .sound(SoundType.WART_BLOCK)
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()));

    // 腐化荆棘
    public static final DeferredBlock<InfectionBrambleBlock> INFECTION_BRAMBLE = BLOCKS.register("infection_bramble",
            () -> new InfectionBrambleBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .noCollission()
                    .strength(0.2F)
                    .sound(SoundType.SWEET_BERRY_BUSH)
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()));

    // 腐化荆棘花
    public static final DeferredBlock<InfectionBrambleFlowerBlock> INFECTION_BRAMBLE_FLOWER = BLOCKS.register("infection_bramble_flower",
            () -> new InfectionBrambleFlowerBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .noCollission()
                    .instabreak()
                    .sound(SoundType.CROP)
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()));

    // 化石盐方块
    public static final DeferredBlock<Block> FOSSIL_SALT_BLOCK = BLOCKS.register("fossil_salt_block",
            () -> new FossilSaltBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SAND)
                    .strength(0.5F)
                    .sound(SoundType.SAND)));

    // 红盐方块
    public static final DeferredBlock<Block> RED_SALT_BLOCK = BLOCKS.register("red_salt_block",
            () -> new RedSaltBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(0.5F)
                    .sound(SoundType.SAND)));

    // 红盐灯
    public static final DeferredBlock<Block> SALT_LAMP = BLOCKS.register("salt_lamp",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(0.3F)
                    .sound(SoundType.GLASS)
                    .lightLevel(state -> 15)));

    // 卤水釜
    public static final DeferredBlock<Block> BRINE_CAULDRON = BLOCKS.register("brine_cauldron",
            () -> new BrineCauldronBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.WATER_CAULDRON)));

    // 盐釜
    public static final DeferredBlock<Block> SALT_CAULDRON = BLOCKS.register("salt_cauldron",
            () -> new SaltCauldronBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.WATER_CAULDRON)));

    // 卤水（液体方块）
    public static final DeferredBlock<LiquidBlock> BRINE_BLOCK = BLOCKS.register("brine",
            () -> new BrineLiquidBlock(ModFluids.SOURCE_BRINE.get(),
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.WATER)
                            .noCollission()
                            .replaceable()
                            .strength(100.0F)
                            .noLootTable()));

    // 盐粉方块
    public static final DeferredBlock<Block> SALT_DUST = BLOCKS.register("salt_dust",
            () -> new SaltDustBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .noOcclusion()
                    .replaceable()
                    .instabreak()
                    .randomTicks()
                    .sound(SoundType.SAND)
                    .pushReaction(PushReaction.DESTROY)));

    // 生银块
    public static final DeferredBlock<Block> RAW_SILVER_BLOCK = BLOCKS.registerSimpleBlock("raw_silver_block",
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.RAW_IRON)
                    .requiresCorrectToolForDrops()
                    .strength(5.0F, 6.0F)
                    .sound(SoundType.METAL));
}
