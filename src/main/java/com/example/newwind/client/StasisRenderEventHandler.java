/*
 * Makes entities carrying the stasis marker effect visibly jitter: before each living-entity
 * render, a random horizontal offset is applied to its pose stack.
 */
package com.example.newwind.client;

import com.example.newwind.registry.ModEffects;

import java.util.Random;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLivingEvent;

@EventBusSubscriber(modid = "newwind", value = Dist.CLIENT)
public final class StasisRenderEventHandler {

    private static final Random RANDOM = new Random();

    private StasisRenderEventHandler() {
    }

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        if (!event.getEntity().hasEffect(ModEffects.STASIS_MARKER)) {
            return;
        }

        // Each axis gets a fresh value in [-0.05, 0.05) on every render call, so the shake changes
        // frame to frame while height stays fixed.
        float shiftX = (RANDOM.nextFloat() - 0.5F) * 0.1F;
        float shiftZ = (RANDOM.nextFloat() - 0.5F) * 0.1F;
        event.getPoseStack().translate(shiftX, 0.0D, shiftZ);
    }
}
