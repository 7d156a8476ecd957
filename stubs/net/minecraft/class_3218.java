// Stand-in for Minecraft's server world, not the game: loaded entities and column surface heights over a flat floor.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_3218 extends class_1937 {
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final Map<Long, Integer> surfaces = new HashMap<>();
    private final int floor;

    public class_3218(class_5321<class_1937> key, int floor) {
        super(key, false);
        this.floor = floor;
    }

    public <E extends class_1297> E spawn(E entity) {
        entities.put(entity.method_5667(), entity);
        return entity;
    }

    public void remove(class_1297 entity) {
        entities.remove(entity.method_5667());
        entity.removed = true;
    }

    public void setSurface(int x, int z, int y) {
        surfaces.put(column(x, z), y);
    }

    private static long column(int x, int z) {
        return ((long) x << 32) ^ (z & 0xFFFFFFFFL);
    }

    public Iterable<class_1297> method_27909() {
        return entities.values();
    }

    public class_1297 method_14190(UUID uuid) {
        return entities.get(uuid);
    }

    /**
     * Ignores the heightmap type and gives the set surface or the floor, unlike Minecraft, which
     * reads that heightmap from the chunk.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return surfaces.getOrDefault(column(x, z), floor);
    }
}
