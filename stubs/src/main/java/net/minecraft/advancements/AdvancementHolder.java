// Stand-in for Minecraft's AdvancementHolder (a loaded advancement: id and criteria requirements), for the newwind mod.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, List<List<String>> requirements) {
}
