// Stand-in for Minecraft's FoodData (a player's hunger, saturation and exhaustion), for the newwind mod.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float exhaustionLevel;

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = level; }
    public boolean needsFood() { return foodLevel < 20; }
    public float getExhaustionLevel() { return exhaustionLevel; }
    public void addExhaustion(float e) { exhaustionLevel = Math.min(exhaustionLevel + e, 40.0F); }
}
