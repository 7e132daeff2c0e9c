// Stand-in for Minecraft's Biome (here only its base temperature), for the newwind mod.
package net.minecraft.world.level.biome;

public class Biome {
    private final float temperature;

    public Biome(float temperature) { this.temperature = temperature; }
    public float getBaseTemperature() { return temperature; }

    public enum Precipitation { NONE, RAIN, SNOW }
}
