// Stand-in for Minecraft's world, not the game: its key and whether it is the client's.
package net.minecraft;

public class class_1937 {
    public final boolean field_9236;
    private final class_5321<class_1937> key;

    public class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        field_9236 = isClient;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }
}
