// Stand-in for Minecraft's MapColor (a block's colour on maps; here only named constants), for the newwind mod.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor STONE = new MapColor(), DEEPSLATE = new MapColor(), METAL = new MapColor(), RAW_IRON = new MapColor(),
            SAND = new MapColor(), SNOW = new MapColor(), WATER = new MapColor(), COLOR_GRAY = new MapColor(), COLOR_GREEN = new MapColor(),
            COLOR_ORANGE = new MapColor(), COLOR_PURPLE = new MapColor(), COLOR_RED = new MapColor();
}
