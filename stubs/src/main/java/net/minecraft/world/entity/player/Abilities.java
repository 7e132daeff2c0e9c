// Stand-in for Minecraft's Abilities (a player's game-mode abilities), for the newwind mod.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable, instabuild;
}
