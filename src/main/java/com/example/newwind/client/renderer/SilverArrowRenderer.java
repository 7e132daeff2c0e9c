/*
 * Renders the silver arrow entity with the model and behaviour inherited from ArrowRenderer,
 * changing only the texture it points at.
 */
package com.example.newwind.client.renderer;

import com.example.newwind.entity.SilverArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SilverArrowRenderer extends ArrowRenderer<SilverArrowEntity> {

    // 定义纹理路径 (引导到 assets/newwind/textures/entity/projectiles/silver_arrow.png)
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("newwind", "textures/entity/projectiles/silver_arrow.png");

    public SilverArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(SilverArrowEntity entity) {
        // The same texture is returned for every arrow, whatever its state.
        return TEXTURE;
    }
}
