// Stand-in for Minecraft's Screen (a GUI screen), for the newwind mod.
package net.minecraft.client.gui.screens;

public class Screen {}
