// Stand-in for EMI's EmiRegistry (where plugins add recipes), for the newwind mod.
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;

public interface EmiRegistry {
    void addRecipe(EmiRecipe recipe);
}
