// Stand-in for Minecraft's PotionBrewing (brewing mixes, listable), for the newwind mod.
package net.minecraft.world.item.alchemy;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Ingredient;

public class PotionBrewing {
    private final List<Mix<Potion>> potionMixes;

    PotionBrewing(List<Mix<Potion>> potionMixes) { this.potionMixes = potionMixes; }

    public List<Mix<Potion>> potionMixes() { return potionMixes; }

    /**
     * Unlike Minecraft, container mixes that change the potion item are not checked.
     */
    public ItemStack mix(ItemStack ingredient, ItemStack potion) {
        PotionContents contents = potion.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
        for (Mix<Potion> m : potionMixes)
            if (contents.is(m.from()) && m.ingredient().test(ingredient)) return PotionContents.createItemStack(potion.getItem(), m.to());
        return potion;
    }

    public record Mix<T>(Holder<T> from, Ingredient ingredient, Holder<T> to) {}

    public static class Builder {
        private final List<Mix<Potion>> potionMixes = new ArrayList<>();

        /**
         * The flags are ignored here; Minecraft skips mixes for disabled features.
         */
        public Builder(FeatureFlagSet enabledFeatures) {}

        public void addMix(Holder<Potion> input, Item reagent, Holder<Potion> result) {
            potionMixes.add(new Mix<>(input, Ingredient.of(reagent), result));
        }

        public PotionBrewing build() { return new PotionBrewing(List.copyOf(potionMixes)); }
    }
}
