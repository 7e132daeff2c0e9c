// Stand-in for Minecraft's ClientLevel (the client's copy of a level), for the newwind mod.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public abstract class ClientLevel extends Level {}
