// Stand-in for Minecraft's entity hit, not the game: only a parameter type.
package net.minecraft;

public class class_3966 {
}
