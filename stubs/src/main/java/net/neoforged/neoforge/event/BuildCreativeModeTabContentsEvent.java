// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent (filling a creative tab), for the newwind mod.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final ResourceKey<CreativeModeTab> tabKey;
    public final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }
    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    /**
     * Appends to one plain list here; NeoForge sorts entries into parent-tab and search-tab lists
     * by visibility.
     */
    public void accept(ItemLike item) { entries.add(new ItemStack(item)); }
}
