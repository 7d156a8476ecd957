/*
 * Checks the baton end to end: the mod is initialized once for the class, and each test gets fresh
 * worlds, player and stack. The marching system's selection, on/off switch, interval and timer are
 * static and shared, so reset puts them back to a known state before every test. Tests call the
 * item's use methods, the attack callbacks and the end-of-tick event directly, then check results,
 * the action-bar text and where the mobs stand. An overworld and a nether, both with a floor of
 * 64, let selection be checked per world.
 */
package britetro;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobMarchingBatonTest {
    static class_1792 baton;
    final class_3218 world = new class_3218(key("overworld"), 64);
    final class_3218 nether = new class_3218(key("the_nether"), 64);
    final MinecraftServer server = new MinecraftServer(world, nether);
    final class_1299<class_1309> cow = new class_1299<>("Cow");
    final class_1299<class_1309> sheep = new class_1299<>("Sheep");
    final class_1657 player = world.spawn(new class_1657(world));
    final class_1799 stack = new class_1799(baton);

    @BeforeAll
    static void load() {
        new MobMarchingBaton().onInitialize();
        new MobMarchingBatonClient().onInitializeClient();
        baton = MobMarchingBaton.MOB_MARCHING_BATON_ITEM;
    }

    @BeforeEach
    void reset() {
        MobMarchingSystem.clearSelection();
        MobMarchingSystem.setMarchEnabled(true);
        // One tick at interval 1 runs before the interval goes back to 8; the tests then expect a
        // marcher's first step on exactly the 8th tick.
        MobMarchingSystem.setMarchInterval(1);
        tick(1);
        MobMarchingSystem.setMarchInterval(8);
        player.hands.put(class_1268.MAIN_HAND, stack);
    }

    static class_5321<class_1937> key(String path) {
        return new class_5321<>(new class_2960("minecraft", path));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
    }

    /**
     * Every mob spawns at (0.5, 64, 0.5), in column (0, 0).
     */
    class_1309 mob(class_3218 in, class_1299<class_1309> type) {
        return in.spawn(new class_1309(type, in, 0.5, 64, 0.5));
    }

    class_1269 hitBlock(class_1657 who) {
        return AttackBlockCallback.EVENT.invoker().interact(who, who.method_37908(), class_1268.MAIN_HAND, new class_2338(), new class_2350());
    }

    class_1269 hitEntity(class_1657 who) {
        // Each call spawns a new overworld cow as the target and passes no hit result.
        return AttackEntityCallback.EVENT.invoker().interact(who, who.method_37908(), class_1268.MAIN_HAND, mob(world, cow), null);
    }

    /**
     * Sneaking is set only around the use call, so later calls act unsneaked.
     */
    void sneakUse(class_1657 who) {
        who.sneaking = true;
        baton.method_7836(who.method_37908(), who, class_1268.MAIN_HAND);
        who.sneaking = false;
    }

    @Test
    void loadRegistersTheBatonInTheToolsTab() {
        // The mod's item is expected to stack to 1 and to glint.
        assertEquals("mob-marching-baton-krogb7pl:mob_marching_baton_krogb7pl", class_7923.field_41178.getId(baton).toString());
        assertEquals(1, baton.getMaxCount());
        assertTrue(baton.method_7886(stack));
        var tools = new ItemGroupEvents.Entries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
        assertEquals(java.util.List.of(baton), tools.items);
    }

    @Test
    void sneakUseStepsTheDirectionRoundOnTheServerOnly() {
        // Use without sneaking passes and shows nothing.
        assertEquals(class_1269.field_5811, baton.method_7836(world, player, class_1268.MAIN_HAND).result());
        assertNull(player.actionBar);
        // A world built with isClient true; a sneak-use there must leave no message.
        class_1657 client = new class_1657(new class_1937(key("overworld"), true));
        client.hands.put(class_1268.MAIN_HAND, stack);
        sneakUse(client);
        assertNull(client.actionBar);
        // Five uses show the cycle wrapping from NORTH back to EAST.
        for (String expected : new String[] {"EAST", "SOUTH", "WEST", "NORTH", "EAST"}) {
            sneakUse(player);
            assertEquals("March Direction: " + expected, player.actionBar);
        }
    }

    @Test
    void useOnAMobSelectsOnlyItsTypeInItsWorld() {
        class_1309 netherCow = mob(nether, cow);
        class_1309 sheepHere = mob(world, sheep);
        class_1309 cowHere = mob(world, cow);
        // The nether cow is picked first with direction 0; the test expects it to stay at z 0.5
        // once the overworld cow is picked.
        MobMarchingSystem.selectMobType(nether, cow, 0);
        sneakUse(player);
        assertEquals(class_1269.field_5812, baton.method_7847(stack, player, cowHere, class_1268.MAIN_HAND));
        assertEquals("Selected all Cow to march EAST", player.actionBar);
        tick(8);
        // Eight ticks give one step east, x 0.5 to 1.5.
        assertEquals(1.5, cowHere.method_19538().field_1352);
        assertEquals(0.5, sheepHere.method_19538().field_1352);
        assertEquals(0.5, netherCow.method_19538().field_1350);
    }

    @Test
    void useOnAMobWhileSneakingOrOnTheClientPasses() {
        class_1309 cowHere = mob(world, cow);
        player.sneaking = true;
        // A sneaking use passes even on a mob, and so does a client-side player; neither selects
        // nor speaks.
        assertEquals(class_1269.field_5811, baton.method_7847(stack, player, cowHere, class_1268.MAIN_HAND));
        class_1657 client = new class_1657(new class_1937(key("overworld"), true));
        assertEquals(class_1269.field_5811, baton.method_7847(stack, client, cowHere, class_1268.MAIN_HAND));
        tick(8);
        assertEquals(0.5, cowHere.method_19538().field_1350);
        assertNull(player.actionBar);
    }

    @Test
    void leftClickTogglesMarchingAndCancelsTheHit() {
        // SUCCESS rather than PASS ends the attack event at this listener, which cancels the hit;
        // an entity hit toggles the same switch.
        assertEquals(class_1269.field_5812, hitBlock(player));
        assertEquals("March: STOPPED", player.actionBar);
        assertFalse(MobMarchingSystem.isMarchEnabled());
        assertEquals(class_1269.field_5812, hitEntity(player));
        assertEquals("March: STARTED", player.actionBar);
        assertTrue(MobMarchingSystem.isMarchEnabled());
    }

    @Test
    void otherItemsAndTheClientChangeNothing() {
        player.hands.put(class_1268.MAIN_HAND, new class_1799(new class_1792(new class_1792.class_1793())));
        assertEquals(class_1269.field_5811, hitBlock(player));
        assertEquals(class_1269.field_5811, hitEntity(player));
        class_1657 client = new class_1657(new class_1937(key("overworld"), true));
        client.hands.put(class_1268.MAIN_HAND, stack);
        // On the client the baton still cancels both hits but changes no state and sends no text.
        assertEquals(class_1269.field_5812, hitBlock(client));
        client.sneaking = true;
        assertEquals(class_1269.field_5812, hitEntity(client));
        assertTrue(MobMarchingSystem.isMarchEnabled());
        assertEquals(8, MobMarchingSystem.getMarchInterval());
        assertNull(client.actionBar);
    }

    @Test
    void sneakLeftClickStepsTheSpeedRound() {
        player.sneaking = true;
        // Sneak-hits step the interval 8, 16, 32, 2, 4, 8, 16; block and entity hits alternate to
        // show that both do it.
        String[] names = {"SLOW", "SUPER SLOW", "SUPER FAST", "FAST", "NORMAL", "SLOW"};
        int[] ticks = {16, 32, 2, 4, 8, 16};
        for (int i = 0; i < names.length; i++) {
            assertEquals(class_1269.field_5812, i % 2 == 0 ? hitBlock(player) : hitEntity(player));
            assertEquals("March Speed: " + names[i], player.actionBar);
            assertEquals(ticks[i], MobMarchingSystem.getMarchInterval());
        }
        assertTrue(MobMarchingSystem.isMarchEnabled());
    }

    @Test
    void marchStepsOntoTheNextSurfaceAndStopsAtBigSteps() {
        // Column (1,0) is a rise of 6 from the floor, and column (3,0) a rise of 7 from column
        // (2,0).
        world.setSurface(1, 0, 70);
        world.setSurface(3, 0, 71);
        class_1309 marcher = mob(world, cow);
        class_1309 gone = mob(world, cow);
        sneakUse(player);
        baton.method_7847(stack, player, marcher, class_1268.MAIN_HAND);
        // Removed before the first step, so it never moves although every Cow was picked.
        world.remove(gone);
        // After 7 ticks nothing has moved; the step lands on the 8th.
        tick(7);
        assertEquals(0.5, marcher.method_19538().field_1352);
        tick(1);
        assertEquals(1.5, marcher.method_19538().field_1352);
        // Climbed 6 onto column 1 and faces east: yaw and field_6283 are both -90.
        assertEquals(70, marcher.method_19538().field_1351);
        assertEquals(-90, marcher.method_36454());
        assertEquals(-90, marcher.field_6283);
        tick(8);
        assertEquals(2.5, marcher.method_19538().field_1352);
        // Down 6 to the floor at column 2.
        assertEquals(64, marcher.method_19538().field_1351);
        // The next step would climb 7 onto column 3; lowering that column afterwards does not set
        // the mob going again.
        tick(8);
        world.setSurface(3, 0, 64);
        tick(16);
        assertEquals(2.5, marcher.method_19538().field_1352);
        assertEquals(0.5, gone.method_19538().field_1352);
    }

    @Test
    void stoppingFreezesTheTimerAndSpeedSetsThePace() {
        class_1309 marcher = mob(world, cow);
        baton.method_7847(stack, player, marcher, class_1268.MAIN_HAND);
        tick(7);
        // Stopping after 7 ticks and waiting 20 keeps the timer at 7, so one tick after restarting
        // gives the step.
        hitBlock(player);
        tick(20);
        hitBlock(player);
        assertEquals(0.5, marcher.method_19538().field_1350);
        tick(1);
        // With no sneak-use, the pick moves the cow towards -z with yaw 180.
        assertEquals(-0.5, marcher.method_19538().field_1350);
        assertEquals(180, marcher.method_36454());
        player.sneaking = true;
        // SLOW makes the next step wait 16 ticks from the last one.
        hitBlock(player);
        tick(15);
        assertEquals(-0.5, marcher.method_19538().field_1350);
        tick(1);
        assertEquals(-1.5, marcher.method_19538().field_1350);
    }
}
