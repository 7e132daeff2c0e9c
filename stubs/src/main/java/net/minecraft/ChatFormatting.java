// Stand-in for Minecraft's ChatFormatting (text colours and styles), for the newwind mod.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, GOLD, GRAY
}
