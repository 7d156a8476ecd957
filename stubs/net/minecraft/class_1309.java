// Stand-in for Minecraft's living entity, not the game.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float field_6283;

    public class_1309(class_1299<?> type, class_1937 world, double x, double y, double z) {
        super(type, world, x, y, z);
    }
}
