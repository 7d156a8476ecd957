// Stand-in for Minecraft's hand, not the game.
package net.minecraft;

public enum class_1268 { MAIN_HAND }
