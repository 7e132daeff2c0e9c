// Stand-in for Minecraft's PoiTypes (keys of the vanilla points of interest the mod uses), for the newwind mod.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class PoiTypes {
    public static final ResourceKey<PoiType> ARMORER = register("armorer");
    public static final ResourceKey<PoiType> TOOLSMITH = register("toolsmith");
    public static final ResourceKey<PoiType> WEAPONSMITH = register("weaponsmith");
    public static final ResourceKey<PoiType> MEETING = register("meeting");

    private static ResourceKey<PoiType> register(String name) {
        ResourceKey<PoiType> key = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.POINT_OF_INTEREST_TYPE, key, new PoiType(Set.of(), 1, 1));
        return key;
    }
}
