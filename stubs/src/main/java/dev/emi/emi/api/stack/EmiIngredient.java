// Stand-in for EMI's EmiIngredient (one or more stacks shown in a slot), for the newwind mod.
package dev.emi.emi.api.stack;

import java.util.List;

public interface EmiIngredient {
    List<EmiStack> getEmiStacks();
}
