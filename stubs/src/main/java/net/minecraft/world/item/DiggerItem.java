// Stand-in for Minecraft's DiggerItem (mining tool), for the newwind mod.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Block;

public class DiggerItem extends TieredItem {
    /**
     * Ignores the block tag, from which Minecraft derives the tool's mining rules.
     */
    public DiggerItem(Tier tier, TagKey<Block> blocks, Properties properties) { super(tier, properties); }

    public static ItemAttributeModifiers createAttributes(Tier tier, float damage, float speed) {
        return new ItemAttributeModifiers(damage + tier.getAttackDamageBonus(), speed);
    }
}
