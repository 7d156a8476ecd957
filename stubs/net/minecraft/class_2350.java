// Stand-in for Minecraft's block face, not the game: only a parameter type.
package net.minecraft;

public class class_2350 {
}
