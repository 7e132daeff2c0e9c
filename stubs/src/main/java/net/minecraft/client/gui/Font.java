// Stand-in for Minecraft's Font (text renderer), for the newwind mod.
package net.minecraft.client.gui;

public class Font {}
