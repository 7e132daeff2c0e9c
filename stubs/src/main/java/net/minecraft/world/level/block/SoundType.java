// Stand-in for Minecraft's SoundType (a block's sound set; here only named constants), for the newwind mod.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType(), GRASS = STONE, METAL = STONE, GLASS = STONE, SAND = STONE, CANDLE = STONE, CROP = STONE,
            DEEPSLATE = STONE, SHROOMLIGHT = STONE, SPORE_BLOSSOM = STONE, SWEET_BERRY_BUSH = STONE, WART_BLOCK = STONE, WEEPING_VINES = STONE;
}
