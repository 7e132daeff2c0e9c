/*
 * Mod entry point that wires every registry and event hook together. The constructor registers the
 * server config and attaches each deferred register to the mod event bus, so its entries are
 * created during the registry events. It then subscribes the setup, cauldron and creative-tab
 * listeners. Brewing mixes go on the game event bus instead, because that event is posted there.
 * Client-only listeners and the config screen are attached only on the physical client, so a
 * dedicated server never loads client classes.
 */
package com.example.newwind;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.client.ClientSetupEventHandler;
import com.example.newwind.client.ColorEventHandler;
import com.example.newwind.client.SaltedItemDecoratorEventHandler;
import com.example.newwind.config.NewWindConfig;
import com.example.newwind.event.CauldronSetupEventHandler;
import com.example.newwind.event.ModCreativeTabsEventHandler;
import com.example.newwind.registry.ModBlockEntities;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModCreativeTabs;
import com.example.newwind.registry.ModDataComponents;
import com.example.newwind.registry.ModEffects;
import com.example.newwind.registry.ModEntities;
import com.example.newwind.registry.ModFeatures;
import com.example.newwind.registry.ModFluids;
import com.example.newwind.registry.ModItems;
import com.example.newwind.registry.ModLootModifiers;
import com.example.newwind.registry.ModMemoryModules;
import com.example.newwind.registry.ModPois;
import com.example.newwind.registry.ModPotions;
import com.example.newwind.registry.ModRecipeSerializers;
import com.example.newwind.registry.ModRecipes;
import com.example.newwind.registry.SoundRegistry;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.fluids.FluidInteractionRegistry;

@Mod(NewWind.MODID)
public class NewWind {
    public static final String MODID = "newwind";

    public NewWind(IEventBus modEventBus, ModContainer modContainer) {
        // Server configs are loaded per world and synced to clients, so NewWindConfig values only
        // become available once a world is loading.
        modContainer.registerConfig(ModConfig.Type.SERVER, NewWindConfig.SERVER_SPEC);
        // A deferred register takes effect only after it is attached to the mod bus; entries
        // fetched later with .get(), such as ModBlocks.INFECTION_VINE, exist only after the
        // registry events have run.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModRecipeSerializers.SERIALIZERS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModPois.POI_TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        SoundRegistry.SOUNDS.register(modEventBus);
        ModPotions.POTIONS.register(modEventBus);
        // The fluid type and the fluids are separate registers, and both must be attached;
        // BRINE_TYPE is needed by the lava interaction in commonSetup.
        ModFluids.FLUID_TYPES.register(modEventBus);
        ModFluids.FLUIDS.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
        ModMemoryModules.MEMORY_MODULES.register(modEventBus);

        modEventBus.addListener(NewWind::commonSetup);
        modEventBus.addListener(CauldronSetupEventHandler::onCommonSetup);
        modEventBus.addListener(ModCreativeTabsEventHandler::buildTabContents);
        // The brewing event is posted on the NeoForge game bus, not the mod bus, which is why this
        // listener is added there and bound to this instance.
        NeoForge.EVENT_BUS.addListener(this::onRegisterBrewingRecipes);

        // Everything inside touches client-only classes and must stay behind this physical-side
        // check.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(ColorEventHandler::registerBlockColors);
            modEventBus.addListener(ClientSetupEventHandler::onClientSetup);
            modEventBus.addListener(SaltedItemDecoratorEventHandler::onRegisterDecorations);
            modEventBus.addListener(ClientSetupEventHandler::onRegisterClientExtensions);
            // ConfigurationScreen::new gives the mod list a config button that edits the
            // registered specs.
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        }
    }

    private static void commonSetup(final FMLCommonSetupEvent event) {
        // Common setup runs in parallel across mods, so enqueueWork defers these changes to shared
        // vanilla tables to the main thread. The vine gets ignite odds 60 and burn odds 20, so it
        // catches fire far more readily than the infection block at 5. In the fluid rule, the
        // function receives the lava's fluid state: lava source meeting brine becomes obsidian and
        // flowing lava becomes cobblestone.
        event.enqueueWork(() -> {
            ((FireBlock)Blocks.FIRE).setFlammable(ModBlocks.INFECTION_VINE.get(), 60, 20);
            ((FireBlock)Blocks.FIRE).setFlammable(ModBlocks.INFECTION_BLOCK.get(), 5, 20);

            // Lava touching brine hardens like it does with water
            FluidInteractionRegistry.addInteraction(
                    NeoForgeMod.LAVA_TYPE.value(),
                    new FluidInteractionRegistry.InteractionInformation(
                            ModFluids.BRINE_TYPE.get(),
                            fluidState -> fluidState.isSource()
                                    ? Blocks.OBSIDIAN.defaultBlockState()
                                    : Blocks.COBBLESTONE.defaultBlockState()
                    )
            );
        });
    }

    /**
     * Each addMix maps a base potion plus an ingredient to the resulting potion; the last line
     * lets redstone extend the scent potion.
     */
    private void onRegisterBrewingRecipes(final RegisterBrewingRecipesEvent event) {
        event.getBuilder().addMix(Potions.POISON, Items.GLISTERING_MELON_SLICE, ModPotions.POISON_RESISTANCE_POTION);
        event.getBuilder().addMix(Potions.AWKWARD, Items.WITHER_ROSE, ModPotions.WITHER_POTION);
        // Calling .get() is valid here because this event fires after the item registry has been
        // filled.
        event.getBuilder().addMix(Potions.AWKWARD, ModItems.INFECTION_BRAMBLE_FLOWER_ITEM.get(), ModPotions.SCENT_OF_ETERNAL_PEACE);
        event.getBuilder().addMix(ModPotions.SCENT_OF_ETERNAL_PEACE, Items.REDSTONE, ModPotions.SCENT_OF_ETERNAL_PEACE_LONG);
    }
}
