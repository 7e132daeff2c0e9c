/*
 * A global loot modifier that adds one random star fragment to about a quarter of the loot rolls
 * it applies to. Its conditions come from data through CODEC, and doApply only runs its two draws:
 * a 0.25 chance gate, then an even pick among four fragments. For example, a gate roll of 0.2
 * passes, and a pick of 2 adds the left fragment.
 */
package com.example.newwind.loot;

import com.example.newwind.registry.ModItems;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * 星石碎片全局战利品修改器：
 * 有 25% 概率额外掉落一个随机的星石碎片。
 */
public class StarFragmentLootModifier extends LootModifier {

    /**
     * Only the shared conditions are decoded. The modifier has no fields of its own.
     */
    public static final MapCodec<StarFragmentLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .apply(inst, StarFragmentLootModifier::new)
    );

    public StarFragmentLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // 25% 几率触发
        if (context.getRandom().nextFloat() <= 0.25f) {
            // 从 4 个碎片里随机选一个
            Item fragment = switch (context.getRandom().nextInt(4)) {
                // Cases 0 to 2 and the default each get a quarter of nextInt(4)'s results, so any
                // one fragment drops on about 6.25% of rolls.
                case 0 -> ModItems.STAR_FRAGMENT_TOP.get();
                case 1 -> ModItems.STAR_FRAGMENT_BOTTOM.get();
                case 2 -> ModItems.STAR_FRAGMENT_LEFT.get();
                default -> ModItems.STAR_FRAGMENT_RIGHT.get();
            };
            // Adds one stack of a single fragment on top of whatever the table already produced.
            generatedLoot.add(new ItemStack(fragment));
        }
        // Returns the same list it was given, with the fragment added or not.
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
