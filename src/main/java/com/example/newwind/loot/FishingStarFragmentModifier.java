/*
 * A global loot modifier that, on rare rolls, adds one of four star fragments to the generated
 * loot. Which loot tables it touches is decided by the conditions decoded through CODEC, not by
 * this class. Two random draws from the loot context do the work: one to decide whether to drop,
 * one to pick the fragment.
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

public class FishingStarFragmentModifier extends LootModifier {

    /**
     * The codec reads only the shared condition list from the modifier's data and passes it to the
     * constructor.
     */
    public static final MapCodec<FishingStarFragmentModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .apply(inst, FishingStarFragmentModifier::new)
    );

    public FishingStarFragmentModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // 在钓鱼抽取时，有 0.05% 的可能 掉落 星石碎片
        if (context.getRandom().nextFloat() <= 0.0005f) {
            // nextInt(4) returns 0 to 3 with equal odds, so each fragment has a 1 in 4 chance. The
            // default branch covers 3.
            Item fragment = switch (context.getRandom().nextInt(4)) {
                case 0 -> ModItems.STAR_FRAGMENT_TOP.get();
                case 1 -> ModItems.STAR_FRAGMENT_BOTTOM.get();
                case 2 -> ModItems.STAR_FRAGMENT_LEFT.get();
                default -> ModItems.STAR_FRAGMENT_RIGHT.get();
            };
            // Appends one fragment and keeps every existing drop. The same list is returned.
            generatedLoot.add(new ItemStack(fragment));
        }
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
