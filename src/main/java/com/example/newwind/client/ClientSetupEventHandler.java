/*
 * Sets up client-only visuals for two features: a model property on the incense item that reports
 * how far through its use the holder is, and the textures and tint for the brine fluid type. Both
 * static methods take their event object; the item property is registered inside enqueued work
 * rather than directly in the handler.
 */
package com.example.newwind.client;

import com.example.newwind.registry.ModFluids;
import com.example.newwind.registry.ModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

public class ClientSetupEventHandler {

    public static void onClientSetup(FMLClientSetupEvent event) {
        // 香的燃烧进度属性，供模型切换使用
        event.enqueueWork(() ->
                ItemProperties.register(ModItems.INCENSE.get(),
                        ResourceLocation.fromNamespaceAndPath("newwind", "burning_progress"),
                        (stack, level, entity, seed) -> {
                            // Only the stack a living holder is currently using reports progress;
                            // a stack with no holder or not in use reads 0.
                            if (entity == null || entity.getUseItem() != stack) {
                                return 0.0F;
                            }
                            int maxDuration = stack.getUseDuration(entity);
                            int remainingTicks = entity.getUseItemRemainingTicks();
                            // Fraction of the use already elapsed, rising from 0 toward 1; e.g. a
                            // 40-tick duration with 10 ticks left gives (40 - 10) / 40 = 0.75.
                            return (float)(maxDuration - remainingTicks) / maxDuration;
                        })
        );
    }

    // 注册盐水流体渲染属性，让 NeoForge 知道用哪个水面纹理
    public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerFluidType(
                // 定义渲染方式
                new IClientFluidTypeExtensions() {
                    // Brine reuses the vanilla water still and flowing sprites and differs from
                    // water only by the tint below.
                    private static final ResourceLocation WATER_STILL = ResourceLocation.withDefaultNamespace("block/water_still");
                    private static final ResourceLocation WATER_FLOW = ResourceLocation.withDefaultNamespace("block/water_flow");

                    @Override
                    public ResourceLocation getStillTexture() {
                        return WATER_STILL;
                    }

                    @Override
                    public ResourceLocation getFlowingTexture() {
                        return WATER_FLOW;
                    }

                    @Override
                    public int getTintColor() {
                        // ARGB value: alpha FF makes the light blue tint fully opaque.
                        return 0xFFB0D0FF;
                    }
                },
                // 关联到你的流体类型
                ModFluids.BRINE_TYPE.get()
        );
    }
}
