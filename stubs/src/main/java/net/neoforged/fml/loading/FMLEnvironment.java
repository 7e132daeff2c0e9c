// Stand-in for NeoForge's FMLEnvironment (the side the game runs on), for the newwind mod.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
