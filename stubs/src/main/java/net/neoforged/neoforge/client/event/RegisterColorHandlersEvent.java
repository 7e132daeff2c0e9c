// Stand-in for NeoForge's RegisterColorHandlersEvent (block/item tint registration), for the newwind mod.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.color.block.BlockColor;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Tints only fill this map; NeoForge hands them to BlockColors.
 */
public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    public static class Block extends RegisterColorHandlersEvent {
        public final Map<net.minecraft.world.level.block.Block, BlockColor> colors = new LinkedHashMap<>();

        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) {
            for (var b : blocks) colors.put(b, color);
        }
    }
}
