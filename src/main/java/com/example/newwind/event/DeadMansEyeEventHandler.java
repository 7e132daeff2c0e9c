/*
 * Adds two game-event listeners for a custom poison. While a living entity has the poison effect,
 * every heal it would receive is cancelled. When brewing recipes are registered, a recipe is added
 * that turns an awkward potion plus the eye item into the poison potion.
 */
package com.example.newwind.event;

import com.example.newwind.registry.ModEffects;
import com.example.newwind.registry.ModItems;
import com.example.newwind.registry.ModPotions;

import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;

@EventBusSubscriber(modid = "newwind")
public class DeadMansEyeEventHandler {

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        // Cancelling the heal event blocks the health gain from any source that fires this event,
        // for as long as the effect stays on the entity.
        if (event.getEntity().hasEffect(ModEffects.DEAD_MANS_POISON)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBrewingRegistry(RegisterBrewingRecipesEvent event) {
        // Recipes go into the builder that the event hands out. The mix takes the potion holders
        // at both ends, so the mod potion is passed through its delegate holder and not as a bare
        // potion.
        PotionBrewing.Builder builder = event.getBuilder();
        // 粗糙药水（AWKWARD）+ 亡者之眼 -> 亡者毒药
        builder.addMix(Potions.AWKWARD, ModItems.DEAD_MANS_EYE_ITEM.get(), ModPotions.DEAD_MANS_POISON_POTION.getDelegate());
    }
}
