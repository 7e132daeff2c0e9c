// Stand-in for Minecraft's BucketItem (places its fluid), for the newwind mod.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;

public class BucketItem extends Item {
    public final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    /**
     * Sets the fluid block outright, skipping Minecraft's replaceability, evaporation and sound
     * handling.
     */
    public boolean emptyContents(Player player, Level level, BlockPos pos, BlockHitResult result) {
        return level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), 11);
    }
}
