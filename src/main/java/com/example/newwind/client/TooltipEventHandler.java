/*
 * Appends one extra translated tooltip line to a few specific items: the five vanilla golden
 * tools, the mace and the mod's aromatic candle, each group in its own text colour.
 */
package com.example.newwind.client;

import com.example.newwind.registry.ModBlocks;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "newwind", value = Dist.CLIENT)
public final class TooltipEventHandler {

    private TooltipEventHandler() {
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        var item = event.getItemStack().getItem();

        // An item can match at most one branch, so the early returns only skip the remaining
        // comparisons; any other item gets no added line.
        if (item == Items.GOLDEN_PICKAXE || item == Items.GOLDEN_AXE
                || item == Items.GOLDEN_SHOVEL || item == Items.GOLDEN_SWORD
                || item == Items.GOLDEN_HOE) {
            event.getToolTip().add(Component.translatable("tooltip.newwind.golden_tools").withStyle(ChatFormatting.GOLD));
            return;
        }

        if (item == Items.MACE) {
            event.getToolTip().add(Component.translatable("tooltip.newwind.anti_undead_weapon").withStyle(ChatFormatting.DARK_PURPLE));
            return;
        }

        // The candle is registered as a block, so its item form is compared through asItem().
        if (item == ModBlocks.AROMATIC_CANDLE.get().asItem()) {
            event.getToolTip().add(Component.translatable("tooltip.newwind.aromatic_candle").withStyle(ChatFormatting.GRAY));
        }
    }
}
