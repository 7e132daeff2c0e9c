package com.example.newwind.registry;

import net.minecraft.core.cauldron.CauldronInteraction;

/**
 * Item interactions of the brine cauldron, keyed by the item in hand. CauldronSetupEventHandler
 * fills the map in common setup.
 */
public class ModCauldronInteractions {
    public static final CauldronInteraction.InteractionMap BRINE = CauldronInteraction.newInteractionMap("brine");
}
