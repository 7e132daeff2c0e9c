/*
 * Draws a salt badge over the slot icon of any item stack that carries the salted data component.
 * One decorator instance is built, then attached to every registered item, and it checks the
 * component on each stack at draw time.
 */
package com.example.newwind.client;

import com.example.newwind.registry.ModDataComponents;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.IItemDecorator;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;

public class SaltedItemDecoratorEventHandler {

    private static final ResourceLocation OVERLAY = ResourceLocation.fromNamespaceAndPath("newwind", "textures/item/salted_overlay.png");

    public static void onRegisterDecorations(RegisterItemDecorationsEvent event) {
        IItemDecorator decorator = (guiGraphics, font, stack, xOffset, yOffset) -> {
            // 检查物品是否带有IS_SALTED标签
            if (stack.has(ModDataComponents.IS_SALTED.get())) {
                // 绘制盐标
                guiGraphics.pose().pushPose();
                // 将Z轴向前移动，确保它绘制在物品图标上方
                guiGraphics.pose().translate(0, 0, 200);
                // Draws the whole 16x16 texture at the slot offset, so the overlay covers exactly
                // one item icon.
                guiGraphics.blit(OVERLAY, xOffset, yOffset, 0, 0, 16, 16, 16, 16);
                guiGraphics.pose().popPose();
            }
            return false; // 返回false表示我们只添加了绘制，没有修改其他
        };

        // 为游戏中的每一个物品都注册这个装饰器
        for (Item item : BuiltInRegistries.ITEM) {
            event.register(item, decorator);
        }
    }
}
