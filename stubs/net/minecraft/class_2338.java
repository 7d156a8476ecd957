// Stand-in for Minecraft's block position, not the game: only a parameter type.
package net.minecraft;

public class class_2338 {
}
