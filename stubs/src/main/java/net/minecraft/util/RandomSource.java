// Stand-in for Minecraft's RandomSource (the game's random number source), for the newwind mod.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();
    public static RandomSource create() { return new RandomSource(); }
    public int nextInt(int bound) { return random.nextInt(bound); }
    public boolean nextBoolean() { return random.nextBoolean(); }
    public float nextFloat() { return random.nextFloat(); }
    public double nextDouble() { return random.nextDouble(); }
}
