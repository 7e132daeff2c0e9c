/*
 * Gives the brine cauldron block one constant tint colour, ignoring block state, world and
 * position, through a block colour handler.
 */
package com.example.newwind.client;

import com.example.newwind.registry.ModBlocks;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

public class ColorEventHandler {

    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {

        // 盐水缸的固定着色
        event.register((state, level, pos, tintIndex) -> 0x99CCFF,
                ModBlocks.BRINE_CAULDRON.get()
        );
    }

}
