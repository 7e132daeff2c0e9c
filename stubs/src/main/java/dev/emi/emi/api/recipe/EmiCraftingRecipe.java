// Stand-in for EMI's EmiCraftingRecipe (a crafting grid display), for the newwind mod.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/**
 * Data only: EMI's class also supplies the category, display size and grid widgets.
 */
public class EmiCraftingRecipe implements EmiRecipe {
    private final List<EmiIngredient> input;
    private final EmiStack output;
    private final ResourceLocation id;
    protected final boolean shapeless;

    public EmiCraftingRecipe(List<EmiIngredient> input, EmiStack output, ResourceLocation id, boolean shapeless) {
        this.input = input;
        this.output = output;
        this.id = id;
        this.shapeless = shapeless;
    }
    @Override public ResourceLocation getId() { return id; }
    @Override public List<EmiIngredient> getInputs() { return input; }
    @Override public List<EmiStack> getOutputs() { return List.of(output); }
}
