// Stand-in for NeoForge's RegisterItemDecorationsEvent (slot decorator registration), for the newwind mod.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.IItemDecorator;

/**
 * Decorators collect per item in this public map, several per item allowed.
 */
public class RegisterItemDecorationsEvent extends Event implements IModBusEvent {
    public final Map<Item, List<IItemDecorator>> decorators = new LinkedHashMap<>();

    public void register(ItemLike item, IItemDecorator decorator) {
        decorators.computeIfAbsent(item.asItem(), k -> new ArrayList<>()).add(decorator);
    }
}
