/*
 * Registers the baton item and a creative-tab entry, ties MobMarchingSystem.tickServer to the end
 * of each server tick, and installs two attack callbacks with identical logic. When the held stack
 * is the baton, a sneaking attack on the server cycles the stack's stored speed index and pushes
 * the matching tick interval into MobMarchingSystem. A plain attack flips the global march switch.
 * Speed and on/off state are static in MobMarchingSystem, so they apply to all marching mobs
 * whichever baton changed them.
 */
package britetro;

import britetro.item.MobMarchingBatonItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobMarchingBaton implements ModInitializer {
    public static final String MOD_ID = "mob-marching-baton-krogb7pl";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    public static class_1792 MOB_MARCHING_BATON_ITEM;
    
    private static final String SPEED_KEY = "MarchSpeed";
    /**
     * Indexed in step with SPEED_TICKS, so both arrays need the same length and order.
     */
    private static final String[] SPEED_NAMES = {"SUPER FAST", "FAST", "NORMAL", "SLOW", "SUPER SLOW"};
    /**
     * Ticks between march steps, fastest first; at 20 ticks per second, 2 ticks gives ten steps a
     * second.
     */
    private static final int[] SPEED_TICKS = {2, 4, 8, 16, 32};
    
    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Mob Marching Baton Mod!");
        
        // The path is the mod id with hyphens replaced, e.g. "mob-marching-baton-krogb7pl" becomes
        // "mob_marching_baton_krogb7pl".
        class_2960 itemId = new class_2960(MOD_ID, MOD_ID.replace("-", "_"));
        MOB_MARCHING_BATON_ITEM = class_2378.method_10230(
            class_7923.field_41178,
            itemId,
            new MobMarchingBatonItem(new class_1792.class_1793().method_7889(1))
        );
        
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(MOB_MARCHING_BATON_ITEM);
        });
        
        ServerTickEvents.END_SERVER_TICK.register(MobMarchingSystem::tickServer);
        
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            class_1799 stack = player.method_5998(hand);
            if (stack != null && stack.method_31574(MOB_MARCHING_BATON_ITEM)) {
                // State changes only on the server; the client still returns success below, so
                // both sides consume the click.
                if (!world.field_9236) {
                    if (player.method_5715()) {
                        int idx = getSpeedIndex(stack);
                        // Cycles and wraps: the default 2 (NORMAL, 8 ticks) becomes 3 (SLOW, 16
                        // ticks), and 4 (SUPER SLOW) wraps to 0 (SUPER FAST, 2 ticks).
                        int newIdx = (idx + 1) % SPEED_TICKS.length;
                        setSpeedIndex(stack, newIdx);
                        // This is a global setting: it changes the pace of every marching mob, not
                        // only the ones this baton selected.
                        MobMarchingSystem.setMarchInterval(SPEED_TICKS[newIdx]);
                        player.method_7353(class_2561.method_43470("March Speed: ").method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43470(SPEED_NAMES[newIdx]).method_27692(class_124.field_1054)), true);
                    } else {
                        var enabled = MobMarchingSystem.toggleMarchEnabled();
                        player.method_7353(class_2561.method_43470("March: ").method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43470(enabled ? "STARTED" : "STOPPED").method_27692(enabled ? class_124.field_1060 : class_124.field_1061)), true);
                    }
                }
                // Consumes the hit whenever the baton is held, so the block is not attacked.
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        });
        
        // Same handling as the block callback, so striking a mob with the baton adjusts speed or
        // toggles marching, and the hit is consumed rather than passed on.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            class_1799 stack = player.method_5998(hand);
            if (stack != null && stack.method_31574(MOB_MARCHING_BATON_ITEM)) {
                if (!world.field_9236) {
                    if (player.method_5715()) {
                        int idx = getSpeedIndex(stack);
                        int newIdx = (idx + 1) % SPEED_TICKS.length;
                        setSpeedIndex(stack, newIdx);
                        MobMarchingSystem.setMarchInterval(SPEED_TICKS[newIdx]);
                        player.method_7353(class_2561.method_43470("March Speed: ").method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43470(SPEED_NAMES[newIdx]).method_27692(class_124.field_1054)), true);
                    } else {
                        var enabled = MobMarchingSystem.toggleMarchEnabled();
                        player.method_7353(class_2561.method_43470("March: ").method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43470(enabled ? "STARTED" : "STOPPED").method_27692(enabled ? class_124.field_1060 : class_124.field_1061)), true);
                    }
                }
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        });
    }
    
    /**
     * A missing tag falls back to index 2, NORMAL, whose 8 ticks equal MobMarchingSystem's
     * starting interval.
     */
    private static int getSpeedIndex(class_1799 stack) {
        var nbt = stack.method_7948();
        return nbt.method_10545(SPEED_KEY) ? nbt.method_10550(SPEED_KEY) : 2;
    }
    
    private static void setSpeedIndex(class_1799 stack, int idx) {
        var nbt = stack.method_7948();
        nbt.method_10569(SPEED_KEY, idx);
    }
}
