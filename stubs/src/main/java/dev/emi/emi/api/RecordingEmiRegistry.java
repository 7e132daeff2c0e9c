// Stand-in for EMI's registry implementation (records the recipes plugins add), for the newwind mod.
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;
import java.util.ArrayList;
import java.util.List;

public class RecordingEmiRegistry implements EmiRegistry {
    public final List<EmiRecipe> recipes = new ArrayList<>();

    @Override
    public void addRecipe(EmiRecipe recipe) { recipes.add(recipe); }
}
