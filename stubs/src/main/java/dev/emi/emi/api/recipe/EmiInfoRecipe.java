// Stand-in for EMI's EmiInfoRecipe (an info page about some stacks), for the newwind mod.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Data only: EMI's class also supplies the category, display size and text widgets.
 */
public class EmiInfoRecipe implements EmiRecipe {
    private final List<EmiIngredient> stacks;
    protected final List<Component> text;
    private final ResourceLocation id;

    public EmiInfoRecipe(List<EmiIngredient> stacks, List<Component> text, ResourceLocation id) {
        this.stacks = stacks;
        this.text = text;
        this.id = id;
    }
    @Override public ResourceLocation getId() { return id; }
    @Override public List<EmiIngredient> getInputs() { return stacks; }
    @Override public List<EmiStack> getOutputs() { return List.of(); }
}
