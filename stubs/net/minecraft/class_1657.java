// Stand-in for Minecraft's player, not the game: held stacks, sneaking and the last action-bar text.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1657 extends class_1309 {
    public static final class_1299<class_1657> TYPE = new class_1299<>("Player");
    public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    public boolean sneaking;
    public String actionBar;

    public class_1657(class_1937 world) {
        super(TYPE, world, 0, 0, 0);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.get(hand);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) actionBar = message.getString();
    }
}
