/*
 * Cancels magic and poison damage that has neither an attacking nor a direct entity, but only for
 * an entity that has both a poison_resistance effect and a poison or dead_mans_poison effect.
 * Effects are matched by the path of their registry key alone, so an effect with that path from
 * any namespace counts.
 */
package com.example.newwind.event;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "newwind")
public class PoisonResistanceEventHandler {

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        
        // Check if entity has Poison Resistance effect
        boolean hasResistance = entity.getActiveEffects().stream()
            .anyMatch(inst -> inst.getEffect().unwrapKey().isPresent() && 
                              inst.getEffect().unwrapKey().get().location().getPath().equals("poison_resistance"));

        // Only damage without an attacking or direct entity
        if (!hasResistance || event.getSource().getEntity() != null || event.getSource().getDirectEntity() != null) return;

        // Only block Magic and Poison damage
        String msgId = event.getSource().type().msgId();
        // This compares the damage type's message id, not its registry key.
        if (msgId.equals("magic") || msgId.equals("poison")) {
            boolean isPoisoned = entity.getActiveEffects().stream()
                .anyMatch(inst -> inst.getEffect().unwrapKey().isPresent() && 
                                  (inst.getEffect().unwrapKey().get().location().getPath().equals("poison") || 
                                   inst.getEffect().unwrapKey().get().location().getPath().equals("dead_mans_poison")));

            // Block the damage only while a poison effect is active
            if (isPoisoned) {
                event.setCanceled(true);
                // Setting the amount to zero as well as cancelling means any listener that still
                // sees the event reads no damage.
                event.setAmount(0.0f);
            }
        }
    }
}
