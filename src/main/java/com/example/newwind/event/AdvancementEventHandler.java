package com.example.newwind.event;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Grants the mod's advancements whose criteria only the code awards.
 */
public class AdvancementEventHandler {
    /**
     * Awards every remaining criterion of newwind:path. Nothing happens when the server has no
     * such advancement.
     */
    public static void grantAdvancement(ServerPlayer player, String path) {
        AdvancementHolder advancement = player.getServer().getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath("newwind", path));
        if (advancement == null) {
            return;
        }
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
        for (String criterion : progress.getRemainingCriteria()) {
            player.getAdvancements().award(advancement, criterion);
        }
    }
}
