/*
 * Registers the client-side renderer for the silver arrow entity during the mod-bus renderer
 * registration event, so physical clients draw that entity with SilverArrowRenderer.
 */
package com.example.newwind.client;

import com.example.newwind.client.renderer.SilverArrowRenderer;
import com.example.newwind.registry.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "newwind", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHandler {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference acts as the factory that receives the renderer context.
        event.registerEntityRenderer(ModEntities.SILVER_ARROW.get(), SilverArrowRenderer::new);
    }
}
