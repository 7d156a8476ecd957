/*
 * Loads the mod from the entrypoints its fabric.mod.json names, then plays a fixed session and
 * prints what happens. Both initializers run before the baton field is read or any event fires, as
 * the test's setup also does. It prints the item's id and the Tools tab's entries, builds an
 * overworld with two raised columns, and spawns two cows, a sheep and a player holding the baton.
 * It then fires uses, block hits and end-of-tick events in order, printing the action bar after
 * each control and each mob's position after each run of ticks.
 */
package britetro.example;

import britetro.MobMarchingBaton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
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

/**
 * Does the host's part on the stand-in under stubs/: loads the mod as the Fabric loader does, then
 * plays the baton's controls and the server's ticks as the game would.
 */
public class MarchExample {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        // getResourceAsStream gives null when the json is not on the classpath, and the reader's
        // constructor then throws; try-with-resources closes the stream after parsing.
        try (var reader = new InputStreamReader(MarchExample.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        ((ModInitializer) newEntrypoint(entrypoints, "main")).onInitialize();
        ((ClientModInitializer) newEntrypoint(entrypoints, "client")).onInitializeClient();

        class_1792 baton = MobMarchingBaton.MOB_MARCHING_BATON_ITEM;
        System.out.println("Registered item: " + class_7923.field_41178.getId(baton));
        var tools = new ItemGroupEvents.Entries();
        // Collects whatever the Tools tab's listeners add; the test expects exactly the baton.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
        for (class_1792 item : tools.items) {
            System.out.println("Tools tab lists: " + class_7923.field_41178.getId(item));
        }

        // Columns with no set surface stand at this floor of 64, the height the mobs are spawned
        // at.
        class_3218 world = new class_3218(new class_5321<class_1937>(new class_2960("minecraft", "overworld")), 64);
        // Column (2,0) at 67 lies on the first cow's way east and column (3,2) at 71 on the second
        // cow's; a rise of 7 is the step the test expects a marcher to stop at.
        world.setSurface(2, 0, 67);
        world.setSurface(3, 2, 71);
        MinecraftServer server = new MinecraftServer(world);
        class_1299<class_1309> cow = new class_1299<>("Cow");
        class_1299<class_1309> sheep = new class_1299<>("Sheep");
        List<class_1309> mobs = List.of(world.spawn(new class_1309(cow, world, 0.5, 64, 0.5)),
            world.spawn(new class_1309(cow, world, 0.5, 64, 2.5)),
            world.spawn(new class_1309(sheep, world, 0.5, 64, 4.5)));
        class_1657 player = world.spawn(new class_1657(world));
        class_1799 stack = new class_1799(baton);
        // The mod's handlers look at the held stack; with another item in hand the test sees every
        // control pass.
        player.hands.put(class_1268.MAIN_HAND, stack);

        // In the test the first sneak-use of a new stack gives EAST, so the cows head towards +x.
        player.sneaking = true;
        baton.method_7836(world, player, class_1268.MAIN_HAND);
        show(player, "sneak + use");
        // Sneaking is cleared first because a use on a mob while sneaking passes and selects
        // nothing.
        player.sneaking = false;
        // Picks every Cow in this world, not only the clicked one; the sheep stays where it is.
        baton.method_7847(stack, player, mobs.get(0), class_1268.MAIN_HAND);
        show(player, "use on a cow");
        for (int step = 0; step < 3; step++) {
            tick(server, 8, mobs);
        }
        // The first hit stops the march, and the ticks after it move nothing because a stopped
        // march holds its timer.
        AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND, new class_2338(), new class_2350());
        show(player, "left-click a block");
        tick(server, 16, mobs);
        AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND, new class_2338(), new class_2350());
        show(player, "left-click a block");
        // Sneak plus a hit steps the speed, from the 8-tick NORTH-free NORMAL pace to SLOW at 16
        // ticks, and leaves the march running.
        player.sneaking = true;
        AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND, new class_2338(), new class_2350());
        show(player, "sneak + left-click a block");
        tick(server, 16, mobs);
        tick(server, 16, mobs);
    }

    /**
     * Builds only the first class listed under the key, with its no-argument constructor; a
     * missing key makes getAsJsonArray give null and the call throw.
     */
    private static Object newEntrypoint(JsonObject entrypoints, String name) throws Exception {
        String className = entrypoints.getAsJsonArray(name).get(0).getAsString();
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static void show(class_1657 player, String action) {
        System.out.println(action + " -> action bar: " + player.actionBar);
    }

    /**
     * Fires the end-of-server-tick event once per tick, then prints each mob's type name, position
     * and yaw.
     */
    private static void tick(MinecraftServer server, int ticks, List<class_1309> mobs) {
        for (int i = 0; i < ticks; i++) {
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        }
        System.out.println("after " + ticks + " ticks:");
        for (class_1297 mob : mobs) {
            System.out.println("  " + mob.method_5864().method_5897().getString() + " at " + mob.method_19538() + " facing yaw " + mob.method_36454());
        }
    }
}
