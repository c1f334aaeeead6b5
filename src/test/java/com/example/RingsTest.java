/*
 * JUnit tests that run the mod's entrypoints once through Example.start, then give each test a
 * fresh world from makeWorld. Each test equips rings by id, ticks or presses keys, and checks the
 * results. It checks positions, health, effects, experience, world time and tooltip text against
 * the layout built by makeWorld.
 */
package com.example;

import static example.Example.*;
import static net.minecraft.class_1294.*;
import static org.junit.jupiter.api.Assertions.*;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import java.util.*;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class RingsTest {
	@BeforeAll
	static void startMod() throws Exception {
		start();
	}

	@BeforeEach
	void newWorld() {
		makeWorld();
	}

	@Test
	void registryToolsTabAndRenderer() throws Exception {
		List<Object> fields = new ArrayList<>();
		for (var field : MagnetMod.class.getFields()) {
			// fields.add always returns true, so every public Item field is collected in
			// declaration order, and each must print as "anel:" plus its lower-cased name.
			if (field.getType() == class_1792.class && fields.add(field.get(null))) assertEquals("anel:" + field.getName().toLowerCase(), "" + field.get(null));
		}
		var tab = toolsTab();
		assertEquals(fields, tab);
		assertTrue(tab.stream().allMatch(ring -> ring.method_7882() == 1));
		assertEquals(1, tab.stream().map(AccessoriesRendererRegistry::getRender).distinct().count());
		equip("flight_ring");
		assertArrayEquals(new float[] {-0.375f, 0.75f, 0}, render(rings().get(0)).position);
		assertArrayEquals(new float[] {0.25f, 0.25f, 0.25f}, render(rings().get(0)).scale);
	}

	@Test
	void keyRings() {
		pressKeys();
		assertTrue(zombie.effects.isEmpty());
		for (String ring : List.of("ice", "experience", "time", "portal")) equip(ring + "_ring");
		// Presses made with no client player must not break anything. The ice, experience, time
		// and portal rings only act on the third round, once the player is set again.
		class_310.method_1551().field_1724 = null;
		pressKeys();
		class_310.method_1551().field_1724 = player;
		pressKeys();
		assertEquals(3, zombie.effects.get(field_5909).method_5578());
		assertTrue(cow.method_6059(field_5909) && !farCow.method_6059(field_5909));
		assertEquals(0, player.field_7495);
		// Three rounds of 20 ticks give 60, and the time ring is switched on before the third
		// round's 20 ticks, adding 20 × 20 = 400, for 460. The next round switches it off first,
		// so it ends at 480.
		assertEquals(460, world.method_8532());
		assertEquals(new class_2338(0, 64, 0), player.method_24515());
		pressKeys();
		assertEquals(30, player.field_7495);
		assertEquals(480, world.method_8532());
	}

	@Test
	void wornRings() {
		for (String ring : List.of("magnetic", "flight", "healing", "builder", "anti_hunger", "sculk", "aquatic", "void_rescue")) equip(ring + "_ring");
		tick(80);
		// Starting from the player at x = 10, the item at 15 is within the magnetic ring's 8 and
		// is pulled in. The item at 22 is 12 away and stays.
		assertEquals(List.of(10.0, 22.0), List.of(nearItem.method_23317(), farItem.method_23317()));
		assertTrue(player.field_7478);
		assertEquals(12, player.method_6032());
		assertEquals(Set.of(field_5917, field_5922, field_5923, field_5900), player.effects.keySet());
		fall();
		assertEquals(new class_2338(0, 64, 0), player.method_24515());
		assertEquals(0, player.field_6017);
		takeOff();
		assertFalse(player.field_7478);
		makeWorld();
		equip("advanced_magnetic_ring");
		tick(1);
		assertEquals(10, farItem.method_23317());
		makeWorld();
		equip("void_ring");
		tick(1);
		// Only the item 5 away is discarded, so the player and the item 12 away move to the front
		// of the entity list.
		assertEquals(List.of(player, farItem), world.entities.subList(0, 2));
		makeWorld();
		player.field_5957 = false;
		player.creative = true;
		equip("aquatic_ring");
		equip("flight_ring");
		tick(1);
		takeOff();
		// Out of water and in creative mode, the aquatic ring adds nothing, Darkness remains, and
		// flight survives taking the rings off.
		assertEquals(Set.of(field_38092), player.effects.keySet());
		assertTrue(player.field_7478);
	}

	@Test
	void combatRingsAndTooltip() throws Exception {
		equip("death_mirror_ring");
		equip("vampirism_ring");
		fight();
		assertEquals(List.of(9f, 17f, 19f), List.of(player.method_6032(), zombie.method_6032(), cow.method_6032()));
		player.method_5643(new class_1282("fall", null), 2);
		player.method_7324(zombie);
		player.method_7324(new class_1309(new class_1299("iron_golem"), world));
		assertEquals(7, player.method_6032());
		List<class_2561> tooltip = new ArrayList<>();
		MagnetMod.VAMPIRISM_RING.method_7851(null, null, tooltip, null);
		String lang = new String(getClass().getResourceAsStream("/assets/anel/lang/en_us.json").readAllBytes());
		assertEquals(List.of("tooltip.anel.vampirism.desc", "", "tooltip.anel.equip_to_activate"), tooltip.stream().map(class_2561::key).toList());
		// Each non-empty tooltip key must appear, quoted, in the English language file.
		assertTrue(tooltip.stream().allMatch(line -> line.key().isEmpty() || lang.contains('"' + line.key() + '"')));
		assertEquals(EnumSet.of(class_124.field_1060, class_124.field_1067), tooltip.get(2).formats());
	}
}
