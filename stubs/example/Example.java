// The example: plays the loader and the game, and runs its steps with the rings named on the command line.
package example;

import static java.lang.System.out;

import com.google.gson.JsonParser;
import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import java.io.InputStreamReader;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

public class Example {
	public static class_3218 world;
	public static class_3222 player;
	public static class_1309 zombie, cow, farCow;
	public static class_1542 nearItem, farItem;

	public static void main(String[] args) throws Exception {
		start();
		out.println("Tools tab: " + toolsTab());
		makeWorld();
		show("World");
		for (String name : args) if (!equip(name)) out.println("Not a ring: " + name);
		show("Rings on");
		tick(40);
		show("40 ticks");
		pressKeys();
		show("Keys V X Y R, 20 ticks");
		fight();
		show("Fight");
		fall();
		show("Fall, 1 tick");
		for (var ring : rings()) out.println("Rendered at " + Arrays.toString(render(ring).position) + " " + Arrays.toString(render(ring).scale));
		takeOff();
		tick(1);
		show("Rings off, 1 tick");
	}

	public static void start() throws Exception {
		var entrypoints = JsonParser.parseReader(new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
		// Only the "main" and "client" entrypoint lists are run, in that order, each class made
		// through its no-argument constructor. Fabric Loader supports further entrypoint kinds and
		// language adapters.
		for (var name : entrypoints.getAsJsonArray("main")) ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
		for (var name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
	}

	public static ItemGroupEvents toolsTab() {
		var entries = new ItemGroupEvents();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).forEach(listener -> listener.modifyEntries(entries));
		return entries;
	}

	public static void makeWorld() {
		world = new class_3218(new class_2338(0, 64, 0), -64);
		player = spawn(new class_3222(world), 10, 10);
		player.method_6033(10);
		player.field_7495 = 30;
		player.method_6092(new class_1293(class_1294.field_38092, 200, 0, false, true));
		player.field_5957 = true;
		nearItem = spawn(new class_1542(world), 15, 10);
		farItem = spawn(new class_1542(world), 22, 10);
		zombie = spawn(new class_1309(class_1299.field_6051, world), 10, 12);
		cow = spawn(new class_1309(class_1299.field_6085, world), 12, 10);
		farCow = spawn(new class_1309(class_1299.field_6085, world), 20, 10);
		class_310.method_1551().field_1724 = player;
	}

	static <T extends class_1297> T spawn(T entity, double x, double z) {
		entity.method_5814(x, 64, z);
		world.method_8649(entity);
		return entity;
	}

	public static boolean equip(String name) {
		class_1792 ring = class_7923.field_41178.method_10223(class_2960.method_60655("anel", name));
		return ring != null && AccessoriesCapability.get(player).attemptToEquipAccessory(new class_1799(ring)) != null;
	}

	public static List<AccessoriesCapability.SlotEntryReference> rings() {
		return AccessoriesCapability.get(player).getAllEquipped();
	}

	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) world.method_18765(() -> true);
	}

	public static void pressKeys() {
		for (int key : new int[] {86, 88, 89, 82}) {
			// Keys are pressed by raising the binding's press counter directly, and
			// END_CLIENT_TICK fires once per key. Minecraft instead fills that counter from real
			// keyboard input.
			KeyBindingHelper.KEYS.stream().filter(k -> k.code == key).forEach(k -> k.field_1661++);
			ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(class_310.method_1551()));
		}
		tick(20);
	}

	public static void fight() {
		player.method_7324(cow);
		player.method_5643(new class_1282("mob", zombie), 3);
	}

	public static void fall() {
		player.method_5814(10, -70, 10);
		player.field_6017 = 134;
		tick(1);
	}

	public static void takeOff() {
		AccessoriesCapability.get(player).unequipAll();
	}

	public static class_4587 render(AccessoriesCapability.SlotEntryReference ring) {
		class_4587 matrices = new class_4587();
		AccessoriesRendererRegistry.getRender(ring.stack().method_7909()).render(ring.stack(), ring.reference(), matrices, new class_572<>(), null, 0, 0, 0, 0, 0, 0, 0);
		return matrices;
	}

	static void show(String step) {
		out.println(step + ": time " + world.method_8532() + ", may fly " + player.field_7478 + ", xp " + player.field_7495 + ", fall " + player.field_6017);
		for (var ring : rings()) out.println("  " + ring.stack().method_7909() + " " + ring.stack().method_57825(class_9334.field_49628, class_9279.field_49302).nbt());
		for (var e : world.entities) out.println("  " + e.method_5864().method_5882() + " at " + e.method_23317() + " " + e.method_23318() + " "
				+ e.method_23321() + (e instanceof class_1309 living ? ", health " + living.method_6032() + ", effects " + living.effects.keySet() : ""));
	}
}
