/*
 * Swaps a vanilla elytra shown in an item frame for the corrupted elytra when that frame joins a
 * server level in the End. Each frame is inspected only on its first join.
 */
package com.example.newwind.event;

import com.example.newwind.registry.ModItems;

import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/** 末地物品展示框加载时，将其中的 ELYTRA 替换为 CORRUPTED_ELYTRA（每个展示框只检查一次） */
@EventBusSubscriber(modid = "newwind")
public class ElytraReplacementEventHandler {

    @SubscribeEvent
    public static void onItemFrameJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof ItemFrame frame)) return;
        if (frame.getPersistentData().getBoolean("newwind_checked")) return;
        // The flag lives in the frame's persistent data, which is saved with the entity. It is
        // written before the dimension and item checks, so frames outside the End, and frames that
        // were empty at first, are marked too. An elytra placed into an already-marked frame later
        // stays vanilla.
        frame.getPersistentData().putBoolean("newwind_checked", true);
        if (event.getLevel().dimension() != Level.END) return;
        ItemStack stack = frame.getItem();
        if (!stack.is(Items.ELYTRA)) return;
        frame.setItem(new ItemStack(ModItems.CORRUPTED_ELYTRA.get()));
    }
}
