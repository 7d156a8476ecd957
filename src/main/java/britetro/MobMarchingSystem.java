/*
 * Moves selected mobs one block at a time: for each dimension it keeps a set of mob UUIDs and a
 * direction code for each, filled by selectMobType. tickServer counts ticks while marching is
 * enabled. Each time marchInterval is reached, it steps the selected mobs in each world by
 * teleporting them onto the surface of the next column. Vanished mobs are pruned, and a mob facing
 * a height change of more than six blocks gets code 4 and stays selected but still. All state is
 * static and shared by every world and player.
 */
package britetro;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class MobMarchingSystem {
    /**
     * Keyed by dimension; each UUID here has an entry in mobDirectionsByWorld, and entries leave
     * both maps together.
     */
    private static final Map<class_5321<class_1937>, Set<UUID>> selectedMobsByWorld = new HashMap<>();
    /**
     * Direction codes: 0 north, 1 east, 2 south, 3 west, 4 stopped.
     */
    private static final Map<class_5321<class_1937>, Map<UUID, Integer>> mobDirectionsByWorld = new HashMap<>();

    /**
     * Ticks since the last step; it holds its value while marching is disabled, so re-enabling
     * resumes the count.
     */
    private static int marchTimer = 0;
    private static int marchInterval = 8;

    private static boolean marchEnabled = true;
    
    public static void setMarchInterval(int ticks) {
        // Clamped to at least 1, so 0 or a negative value means a step every tick.
        marchInterval = Math.max(1, ticks);
    }
    
    public static int getMarchInterval() {
        return marchInterval;
    }

    public static void setMarchEnabled(boolean enabled) {
        marchEnabled = enabled;
    }

    public static boolean toggleMarchEnabled() {
        marchEnabled = !marchEnabled;
        return marchEnabled;
    }

    public static boolean isMarchEnabled() {
        return marchEnabled;
    }
    
    public static void selectMobType(class_3218 world, class_1299<?> entityType, int direction) {
        // Clears every world first, so only one mob type in one world marches at a time.
        clearSelection();
        class_5321<class_1937> worldKey = world.method_27983();
        Set<UUID> selected = selectedMobsByWorld.computeIfAbsent(worldKey, k -> new HashSet<>());
        Map<UUID, Integer> directions = mobDirectionsByWorld.computeIfAbsent(worldKey, k -> new HashMap<>());
        for (class_1297 entity : world.method_27909()) {
            if (entity.method_5864() == entityType && entity instanceof class_1309) {
                UUID uuid = entity.method_5667();
                selected.add(uuid);
                directions.put(uuid, direction);
            }
        }
        MobMarchingBaton.LOGGER.info("Selected {} mobs of type {} to march in direction {} on world {}", selected.size(), entityType.method_5897().getString(), direction, worldKey.method_29177());
    }
    
    public static void tickServer(MinecraftServer server) {
        if (!marchEnabled) return;
        marchTimer++;
        // Using >= means that lowering the interval below the current count fires at once. For
        // example, with the timer at 10 and the interval cut from 16 to 4, the next tick steps
        // immediately.
        if (marchTimer >= marchInterval) {
            marchTimer = 0;
            for (class_3218 world : server.method_3738()) {
                executeMovement(world);
            }
        }
    }
    
    private static void executeMovement(class_3218 world) {
        class_5321<class_1937> worldKey = world.method_27983();
        Set<UUID> selected = selectedMobsByWorld.get(worldKey);
        Map<UUID, Integer> directions = mobDirectionsByWorld.get(worldKey);
        if (selected == null || directions == null || selected.isEmpty()) return;
        // Removals are collected and applied after the loop, since removing from the set while
        // iterating it would throw ConcurrentModificationException.
        Set<UUID> toRemove = new HashSet<>();
        for (UUID mobUuid : selected) {
            // The lookup covers this world only, so a mob that left this dimension is not found
            // and is dropped from the selection.
            class_1297 entity = world.method_14190(mobUuid);
            if (entity == null || entity.method_31481()) {
                toRemove.add(mobUuid);
                continue;
            }
            Integer direction = directions.get(mobUuid);
            if (direction == null) {
                toRemove.add(mobUuid);
                continue;
            }
            moveEntityInDirection(entity, direction);
        }
        if (!toRemove.isEmpty()) {
            for (UUID uuid : toRemove) {
                selected.remove(uuid);
                directions.remove(uuid);
            }
        }
    }
    
    private static void moveEntityInDirection(class_1297 entity, int direction) {
        if (direction == 4) return;
        class_243 currentPos = entity.method_19538();
        double newX = currentPos.field_1352;
        double newY = currentPos.field_1351;
        double newZ = currentPos.field_1350;
        float yaw = entity.method_36454();
        int stepX = 0;
        int stepZ = 0;
        switch (direction) {
            case 0: // NORTH
                stepZ = -1;
                newZ -= 1.0;
                yaw = 180.0f;
                break;
            case 1: // EAST
                stepX = 1;
                newX += 1.0;
                yaw = -90.0f;
                break;
            case 2: // SOUTH
                stepZ = 1;
                newZ += 1.0;
                yaw = 0.0f;
                break;
            case 3: // WEST
                stepX = -1;
                newX -= 1.0;
                yaw = 90.0f;
                break;
        }
        entity.method_36456(yaw);
        entity.method_36457(0.0f);
        entity.method_5847(yaw);
        if (entity instanceof class_1309 livingEntity) {
            livingEntity.field_6283 = yaw;
        }
        class_3218 world = (class_3218) entity.method_37908();
        // Floors to block columns, so x = -0.5 maps to column -1, not 0.
        int curBlockX = class_3532.method_15357(currentPos.field_1352);
        int curBlockZ = class_3532.method_15357(currentPos.field_1350);
        int nextBlockX = curBlockX + stepX;
        int nextBlockZ = curBlockZ + stepZ;
        int curTopY = world.method_8624(class_2902.class_2903.field_13197, curBlockX, curBlockZ);
        int nextTopY = world.method_8624(class_2902.class_2903.field_13197, nextBlockX, nextBlockZ);
        // For example, a surface of 64 here and 70 ahead gives 6, so the mob climbs; 71 ahead
        // gives 7, and it stops.
        int diffY = nextTopY - curTopY;
        // Step onto the next column only if its surface is within 6 blocks; otherwise the mob stops
        if (diffY <= 6 && diffY >= -6) {
            // The new Y is the next column's surface height, not the mob's current Y plus an
            // offset.
            newY = nextTopY;
            entity.method_5808(newX, newY, newZ, yaw, 0.0f);
            entity.field_6007 = true;
            return;
        }
        class_5321<class_1937> worldKey = world.method_27983();
        Map<UUID, Integer> directions = mobDirectionsByWorld.get(worldKey);
        if (directions != null) {
            // Code 4 makes later steps return early, so the blocked mob stays selected but halts
            // until a new selection clears it.
            directions.put(entity.method_5667(), 4);
        }
    }
    
    public static void clearSelection() {
        selectedMobsByWorld.clear();
        mobDirectionsByWorld.clear();
    }
}
