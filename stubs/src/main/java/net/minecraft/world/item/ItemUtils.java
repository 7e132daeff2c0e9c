// Stand-in for Minecraft's ItemUtils (bottle and bucket helpers), for the newwind mod.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemUtils {
    public static InteractionResultHolder<ItemStack> startUsingInstantly(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    /**
     * In creative, unlike Minecraft, a filled stack is added even if one is already held.
     */
    public static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled) {
        empty.consume(1, player);
        if (empty.isEmpty()) return filled;
        if (!player.getInventory().add(filled)) player.drop(filled, false);
        return empty;
    }
}
