/*
 * Registers one sound event, fog_hum, whose id must match an entry in the mod's sounds.json for
 * any sound to play.
 */
package com.example.newwind.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SoundRegistry {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "newwind");

    /**
     * With a variable range, the distance at which the sound is heard grows with the volume it is
     * played at.
     */
    public static final Supplier<SoundEvent> FOG_HUM = SOUNDS.register("fog_hum",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("newwind", "fog_hum")));
}
