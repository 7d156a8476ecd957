/*
 * Defines the baton's use actions. A sneaking use on the server cycles a direction index stored in
 * the stack's tag. A non-sneaking use on a living entity hands that entity's type and the stored
 * direction to MobMarchingSystem.selectMobType and reports the selection above the hotbar.
 * getDirection keeps the stored value within the four direction names.
 */
package britetro.item;

import britetro.MobMarchingSystem;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class MobMarchingBatonItem extends class_1792 {
    private static final String DIRECTION_KEY = "MarchDirection";
    /**
     * Each index equals the direction code MobMarchingSystem moves by, from 0 north through 3
     * west.
     */
    private static final String[] DIRECTION_NAMES = {"NORTH", "EAST", "SOUTH", "WEST"};
    
    public MobMarchingBatonItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_5715()) {
            if (!world.field_9236) {
                int currentDir = getDirection(stack);
                // Cycles 0 NORTH, 1 EAST, 2 SOUTH, 3 WEST, then wraps back to 0.
                int newDir = (currentDir + 1) % DIRECTION_NAMES.length;
                setDirection(stack, newDir);
                user.method_7353(class_2561.method_43470("March Direction: ").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(DIRECTION_NAMES[newDir]).method_27692(class_124.field_1054)), true);
            }
            // Both sides report success for the sneaking use; without sneaking, the use passes.
            return class_1271.method_29237(stack, world.method_8608());
        }
        return class_1271.method_22430(stack);
    }
    
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Sneaking and client-side uses pass, so selection only runs on the server and never while
        // cycling direction.
        if (user.method_5715() || user.method_37908().field_9236) {
            return class_1269.field_5811;
        }
        // The client check above makes the cast to the server world hold.
        class_3218 serverWorld = (class_3218) user.method_37908();
        int direction = getDirection(stack);
        // Replaces any earlier selection in every world with all mobs of this type in this world.
        MobMarchingSystem.selectMobType(serverWorld, entity.method_5864(), direction);
        class_2561 msg;
        if (direction == 4) {
            msg = class_2561.method_43470("Selected all ").method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(entity.method_5864().method_5897().getString()).method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(" to STOP").method_27692(class_124.field_1061));
        } else {
            msg = class_2561.method_43470("Selected all ").method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(entity.method_5864().method_5897().getString()).method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(" to march ").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470(DIRECTION_NAMES[direction]).method_27692(class_124.field_1054));
        }
        user.method_7353(msg, true);
        return class_1269.field_5812;
    }
    
    private int getDirection(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        int dir = nbt.method_10545(DIRECTION_KEY) ? nbt.method_10550(DIRECTION_KEY) : 0;
        // Out-of-range values reset to 0 (NORTH), e.g. a stored 7 reads as 0, keeping
        // DIRECTION_NAMES indexing valid.
        if (dir < 0 || dir > 3) dir = 0;
        return dir;
    }
    
    private void setDirection(class_1799 stack, int direction) {
        class_2487 nbt = stack.method_7948();
        nbt.method_10569(DIRECTION_KEY, direction);
    }
}
