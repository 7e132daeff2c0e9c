// Stand-in for EMI's EmiWorldInteractionRecipe (an in-world interaction display), for the newwind mod.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class EmiWorldInteractionRecipe implements EmiRecipe {
    private final Builder b;

    private EmiWorldInteractionRecipe(Builder b) { this.b = b; }
    public static Builder builder() { return new Builder(); }
    @Override public ResourceLocation getId() { return b.id; }
    @Override public List<EmiIngredient> getInputs() { return b.inputs; }
    @Override public List<EmiStack> getOutputs() { return b.outputs; }

    public static class Builder {
        private ResourceLocation id;
        private final List<EmiIngredient> inputs = new ArrayList<>();
        private final List<EmiStack> outputs = new ArrayList<>();

        public Builder id(ResourceLocation id) { this.id = id; return this; }
        public Builder leftInput(EmiIngredient stack) { inputs.add(stack); return this; }
        /**
         * The catalyst flag is ignored here, so every right input joins the inputs; EMI itself
         * keeps catalyst right inputs apart from the other inputs.
         */
        public Builder rightInput(EmiIngredient stack, boolean catalyst) { inputs.add(stack); return this; }
        public Builder output(EmiStack stack) { outputs.add(stack); return this; }
        public EmiWorldInteractionRecipe build() { return new EmiWorldInteractionRecipe(this); }
    }
}
