/*
 * Makes the five vanilla golden tools break blocks into their own item. When a survival player
 * breaks a plain block on the server with one of them, the normal break is cancelled and the block
 * is removed. The tool then loses one durability and a single item of the block is dropped at the
 * block's centre.
 */
package com.example.newwind.event;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "newwind")
public final class GoldenToolEventHandler {

    private GoldenToolEventHandler() {}

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // The break event gives a level accessor. Only a real server-side Level is used, because
        // the code below removes blocks and spawns entities.
        if (!(event.getLevel() instanceof Level level) || level.isClientSide())
            return;
        
        Player player = event.getPlayer();
        // Creative players keep the normal break, which drops nothing and leaves the tool
        // undamaged.
        if (player.isCreative())
            return;

        ItemStack tool = player.getMainHandItem();
        Item item = tool.getItem();
        boolean isGoldenTool = item == Items.GOLDEN_PICKAXE || item == Items.GOLDEN_AXE ||
                item == Items.GOLDEN_SHOVEL || item == Items.GOLDEN_SWORD ||
                item == Items.GOLDEN_HOE;
        if (!isGoldenTool)
            return;
        
        BlockState state = event.getState();
        Item blockItem = state.getBlock().asItem();
        
        // Blocks with no item form map to air, and they keep the normal break.
        if (blockItem == Items.AIR)
            return;

        float hardness = state.getDestroySpeed(level, event.getPos());
        // A negative destroy speed marks an unbreakable block such as bedrock, so the handler
        // stops here.
        if (hardness < 0)
            return;
        // 带方块实体的方块保持原版破坏逻辑
        if (state.getBlock() instanceof EntityBlock)
            return;
        
        // 黄金工具破坏时直接掉落方块本身，工具消耗 1 点耐久
        event.setCanceled(true);
        // Removing the block this way runs no loot, so the item spawned below is the only drop.
        // This holds whatever the block's own loot table would give, for example ore that normally
        // drops raw materials.
        level.removeBlock(event.getPos(), false);

        // Damage goes through the normal durability path and can break the tool. The drop still
        // follows, because the item and the block item were read beforehand.
        tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        // The +0.5 offsets place the drop at the centre of the broken block's cell. For example, a
        // block at (10, 64, -3) drops at (10.5, 64.5, -2.5).
        ItemEntity itemEntity = new ItemEntity(
                level,
                event.getPos().getX() + 0.5,
                event.getPos().getY() + 0.5,
                event.getPos().getZ() + 0.5,
                new ItemStack(blockItem)
        );
        level.addFreshEntity(itemEntity);
    }
}
