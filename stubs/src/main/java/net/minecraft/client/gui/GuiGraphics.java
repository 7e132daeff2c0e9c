// Stand-in for Minecraft's GuiGraphics (GUI drawing context; records blits), for the newwind mod.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<ResourceLocation> blits = new ArrayList<>();

    public PoseStack pose() { return pose; }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        blits.add(texture);
    }
}
