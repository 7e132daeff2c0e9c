/*
 * Grants the criteria of the advancement newwind:story/why_wont_it_die. A server player whose
 * totem fires on damage caused by an undead entity earns the single criterion "totem_by_undead".
 * On a hardcore server, every login awards all remaining criteria, so the advancement is always
 * complete there. Both handlers look up the advancement by id and do nothing if the server has not
 * loaded it.
 */
package com.example.newwind.event;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingUseTotemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "newwind")
public class PlayerAdvancementEventHandler {
    @SubscribeEvent
    public static void onTotemUse(LivingUseTotemEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The source's causing entity is the one held responsible, such as a shooter, and is
            // null for environmental damage such as falling, which never qualifies.
            Entity attacker = event.getSource().getEntity();
            if (attacker != null && attacker.getType().is(EntityTypeTags.UNDEAD)) {
                AdvancementHolder advancement = player.getServer().getAdvancements()
                        .get(ResourceLocation.fromNamespaceAndPath("newwind", "story/why_wont_it_die"));
                
                if (advancement != null) {
                    player.getAdvancements().award(advancement, "totem_by_undead");
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && player.getServer() != null && player.getServer().isHardcore()) {
            AdvancementHolder advancement = player.getServer().getAdvancements()
                    .get(ResourceLocation.fromNamespaceAndPath("newwind", "story/why_wont_it_die"));
            
            if (advancement != null) {
                AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
                // Completed progress is skipped. Otherwise each remaining criterion is awarded in
                // turn until the advancement is done.
                if (!progress.isDone()) {
                    for (String criterion : progress.getRemainingCriteria()) {
                        player.getAdvancements().award(advancement, criterion);
                    }
                }
            }
        }
    }
}
