/*
 * Gives each zombie hit a chance to inflict a random status effect on its victim. After damage is
 * dealt, a zombie marked infected by tag or data attachment rolls a chance set by difficulty, and
 * on success one of five listed effects goes to the damaged entity.
 */
package com.example.newwind.event;

import com.example.newwind.attachment.ModAttachments;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "newwind")
public class ModCombatEvents {

    // List of possible effects to be applied
    private static final List<Holder<MobEffect>> INFECTION_EFFECTS = List.of(
            MobEffects.WEAKNESS,
            MobEffects.POISON,
            MobEffects.MOVEMENT_SLOWDOWN,
            MobEffects.CONFUSION,
            MobEffects.HUNGER
    );

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        // Check if the entity that dealt the damage was a Zombie
        if (event.getSource().getEntity() instanceof Zombie zombie) {

            // Check the entity tag OR the data attachment
            boolean isInfected = zombie.getTags().contains("IS_INFECTED") ||
                    (zombie.hasData(ModAttachments.IS_INFECTED) && zombie.getData(ModAttachments.IS_INFECTED));

            // The tag is checked first; the attachment is read only when hasData reports it
            // present.
            if (isInfected) {
                Difficulty diff = zombie.level().getDifficulty();

                // Default probability: 0% (Peaceful and Easy)
                float chance = 0.0f;

                // Peaceful and Easy keep the chance at zero, so the roll is skipped. On Hard, a
                // nextFloat of 0.15 is under 0.20 and procs, while 0.25 does not.
                if (diff == Difficulty.HARD) {
                    chance = 0.20f; // 20%
                } else if (diff == Difficulty.NORMAL) {
                    chance = 0.10f; // 10%
                }

                // Proc calculation
                if (chance > 0.0f && zombie.getRandom().nextFloat() < chance) {

                    // nextInt(5) returns 0 to 4, so each effect is equally likely; a roll of 2
                    // picks MOVEMENT_SLOWDOWN.
                    Holder<MobEffect> effect = INFECTION_EFFECTS.get(zombie.getRandom().nextInt(INFECTION_EFFECTS.size()));

                    // The damaged entity gets the effect for 100 ticks (five seconds) at amplifier
                    // 0, the first level.
                    event.getEntity().addEffect(new MobEffectInstance(effect, 100, 0));
                }
            }
        }
    }
}
