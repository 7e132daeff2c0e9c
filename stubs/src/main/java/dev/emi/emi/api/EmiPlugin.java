// Stand-in for EMI's EmiPlugin (a recipe viewer plugin), for the newwind mod.
package dev.emi.emi.api;

public interface EmiPlugin {
    void register(EmiRegistry registry);
}
