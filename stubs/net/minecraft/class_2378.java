// Stand-in for Minecraft's registry, not the game: entries and their ids.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    /**
     * No duplicate check here; the game rejects a repeated id.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.ids.put(entry, id);
        return entry;
    }

    public class_2960 getId(T entry) {
        return ids.get(entry);
    }
}
