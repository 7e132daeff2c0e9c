// Stand-in for Minecraft's FoodProperties (an item's food values), for the newwind mod.
package net.minecraft.world.food;

import java.util.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds,
                             Optional<ItemStack> usingConvertsTo, List<PossibleEffect> effects) {
    public record PossibleEffect(MobEffectInstance effect, float probability) {}

    /**
     * Only nutrition and saturation can be set here; Minecraft's builder also has alwaysEdible,
     * fast and effect.
     */
    public static class Builder {
        private int nutrition;
        private float saturationModifier;

        public Builder nutrition(int n) { nutrition = n; return this; }
        public Builder saturationModifier(float m) { saturationModifier = m; return this; }
        public FoodProperties build() {
            return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F, false, 1.6F, Optional.empty(), List.of());
        }
    }
}
