// Stand-in for Minecraft 1.21.1: the classes the mod uses, under their intermediary names.
package net;

import io.wispforest.accessories.api.AccessoriesCapability;
import java.util.*;
import java.util.function.*;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public interface minecraft {
	class class_1297 { // Entity
		class_1299 type;
		class_3218 world;
		double x, y, z;
		public int field_6012;
		public float field_6017;
		public boolean field_5957;
		class_1297(class_1299 type, class_3218 world) { this.type = type; this.world = world; }
		public class_1299 method_5864() { return type; }
		public double method_23317() { return x; }
		public double method_23318() { return y; }
		public double method_23321() { return z; }
		public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
		public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
		public void method_5859(double x, double y, double z) { method_5814(x, y, z); }
		/**
		 * A zero-size box at the entity's position, unlike Minecraft, where the box spans the
		 * entity's width and height, so area searches here measure from that single point.
		 */
		public class_238 method_5829() { return new class_238(x, y, z, x, y, z); }
		public boolean method_5799() { return field_5957; }
		public void method_31472() { world.entities.remove(this); }
		public class_1282 method_48923() { return new class_1282("generic", null); }
		public void method_5773() { field_6012++; }
	}

	class class_1309 extends class_1297 { // LivingEntity
		float health = 20;
		public Map<Object, class_1293> effects = new HashMap<>();
		public class_1309(class_1299 type, class_3218 world) { super(type, world); }
		public float method_6032() { return health; }
		/**
		 * Clamped to a fixed 20 here, whereas Minecraft clamps to the entity's max health.
		 */
		public void method_6033(float health) { this.health = Math.max(0, Math.min(20, health)); }
		public void method_6025(float amount) { method_6033(health + amount); }
		public boolean method_5805() { return health > 0; }
		/**
		 * Only ALLOW_DAMAGE listeners can cancel damage here. Minecraft also applies armour,
		 * invulnerability ticks and death.
		 */
		public boolean method_5643(class_1282 source, float amount) {
			boolean allowed = ServerLivingEntityEvents.ALLOW_DAMAGE.stream().allMatch(l -> l.allowDamage(this, source, amount));
			if (allowed) method_6033(health - amount);
			return allowed;
		}
		/**
		 * An existing effect of the same type is replaced outright. Minecraft instead upgrades the
		 * existing effect, keeping the higher level or the longer duration.
		 */
		public boolean method_6092(class_1293 effect) { return effects.put(effect.type(), effect) == null; }
		public boolean method_6059(Object effect) { return effects.containsKey(effect); }
		public boolean method_6016(Object effect) { return effects.remove(effect) != null; }
		public void method_5773() {
			super.method_5773();
			AccessoriesCapability.get(this).getAllEquipped().forEach(r -> r.accessory().tick(r.stack(), r.reference()));
		}
	}

	class class_1657 extends class_1309 { // PlayerEntity, PlayerAbilities merged in
		public boolean field_7478, field_7479;
		public int field_7495;
		public boolean creative, spectator;
		class_1657(class_3218 world) { super(new class_1299("player"), world); }
		public class_1657 method_31549() { return this; }
		/**
		 * Empty here. In Minecraft this sends the ability flags to the player's client.
		 */
		public void method_7355() {}
		public boolean method_7337() { return creative; }
		public boolean method_7325() { return spectator; }
		public void method_7255(int experience) { field_7495 += experience; }
		public void method_7324(class_1297 target) {
			for (var listener : AttackEntityCallback.EVENT) if (listener.interact(this, world, class_1268.field_5808, target, null) != class_1269.field_5811) return;
			// Every attack deals a fixed 1 damage, where Minecraft uses the attacker's attack
			// damage, enchantments and cooldown.
			if (target instanceof class_1309 living) living.method_5643(new class_1282("player", this), 1);
		}
	}

	class class_3222 extends class_1657 { // ServerPlayerEntity
		public class_3222(class_3218 world) { super(world); }
		public class_3218 method_51469() { return world; }
	}

	class class_1542 extends class_1297 { public class_1542(class_3218 world) { super(new class_1299("item"), world); } } // ItemEntity

	record class_1299(String method_5882, Object... tags) { // EntityType
		public static class_1299 field_6051 = new class_1299("zombie", class_3483.field_46232), field_6085 = new class_1299("cow");
		public boolean method_20210(Object tag) { return List.of(tags).contains(tag); }
	}

	interface class_3483 { Object field_46232 = "undead"; } // EntityTypeTags

	record class_1282(String type, class_1297 method_5529) { // DamageSource, DamageSources merged in
		public class_1282 method_48818(class_1297 attacker) { return new class_1282("thorns", attacker); }
	}

	record class_1293(Object type, int duration, int method_5578, boolean ambient, boolean particles) {} // StatusEffectInstance

	interface class_1294 { // StatusEffects
		Object field_5909 = "slowness", field_5917 = "haste", field_5922 = "saturation", field_5923 = "water_breathing",
				field_5900 = "dolphins_grace", field_38092 = "darkness";
	}

	class class_3218 { // ServerWorld, World merged in
		public List<class_1297> entities = new ArrayList<>();
		class_2338 spawn;
		int bottomY;
		long time;
		public class_3218(class_2338 spawn, int bottomY) { this.spawn = spawn; this.bottomY = bottomY; }
		public boolean method_8608() { return false; }
		public class_2338 method_43126() { return spawn; }
		public int method_31607() { return bottomY; }
		public long method_8532() { return time; }
		public void method_29199(long time) { this.time = time; }
		public boolean method_8649(class_1297 entity) { return entities.add(entity); }
		public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 b, Predicate<? super T> predicate) {
			return entities.stream().filter(e -> type.isInstance(e) && b.minX < e.x && e.x < b.maxX && b.minY < e.y && e.y < b.maxY
					&& b.minZ < e.z && e.z < b.maxZ).map(type::cast).filter(predicate).toList();
		}
		/**
		 * The keep-ticking supplier is ignored, and only time and entities advance. Minecraft's
		 * world tick also runs weather, blocks and chunks.
		 */
		public void method_18765(BooleanSupplier shouldKeepTicking) { time++; List.copyOf(entities).forEach(class_1297::method_5773); }
		/**
		 * Particles and sounds are dropped here, while Minecraft spawns and plays them.
		 */
		public void method_14199(Object particle, double... positionCountSpreadSpeed) {}
		public void method_8396(class_1657 except, class_2338 pos, Object sound, class_3419 category, float... volumeAndPitch) {}
	}

	record class_2338(int method_10263, int method_10264, int method_10260) {} // BlockPos

	record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) { // Box
		public class_238 method_1014(double d) { return new class_238(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }
	}

	record class_2960(String namespace, String path) { // Identifier
		public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }
		public String toString() { return namespace + ":" + path; }
	}

	class class_2378<T> extends HashMap<class_2960, T> { // Registry
		public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) { registry.put(id, entry); return entry; }
		public T method_10223(class_2960 id) { return get(id); }
		public class_2960 method_10221(T entry) { return keySet().stream().filter(id -> get(id) == entry).findAny().orElse(null); }
	}

	interface class_7923 { class_2378<class_1792> field_41178 = new class_2378<>(); } // Registries: ITEM
	interface class_7706 { Object field_41060 = "tools"; } // ItemGroups: TOOLS

	class class_1792 { // Item
		int maxCount;
		public class_1792(class_1793 settings) { maxCount = settings.maxCount; }
		public int method_7882() { return maxCount; }
		public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}
		public String toString() { return "" + class_7923.field_41178.method_10221(this); }

		public static class class_1793 { // Settings
			int maxCount = 64;
			public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
		}

		public interface class_9635 {} // TooltipContext
	}

	interface class_1836 {} // TooltipType

	class class_1799 { // ItemStack
		class_1792 item;
		Map<Object, Object> components = new HashMap<>();
		public class_1799(class_1792 item) { this.item = item; }
		public class_1792 method_7909() { return item; }
		public <T> T method_57825(Object type, T fallback) { return (T) components.getOrDefault(type, fallback); }
		public Object method_57379(Object type, Object value) { return components.put(type, value); }
	}

	interface class_9334 { Object field_49628 = "custom_data"; } // DataComponentTypes: CUSTOM_DATA

	record class_9279(class_2487 nbt) { // NbtComponent
		public static class_9279 field_49302 = new class_9279(new class_2487());
		public class_2487 method_57461() { return (class_2487) nbt.clone(); }
		public static void method_57452(Object type, class_1799 stack, Consumer<class_2487> modifier) {
			class_2487 nbt = stack.method_57825(type, field_49302).method_57461();
			modifier.accept(nbt);
			stack.method_57379(type, new class_9279(nbt));
		}
	}

	class class_2487 extends HashMap<String, Object> { // NbtCompound
		public int method_10550(String key) { return (int) getOrDefault(key, 0); }
		public void method_10569(String key, int value) { put(key, value); }
		public boolean method_10577(String key) { return (boolean) getOrDefault(key, false); }
		public void method_10556(String key, boolean value) { put(key, value); }
	}

	record class_2561(String key, Set<class_124> formats) { // Text, MutableText merged in
		public static class_2561 method_43471(String key) { return new class_2561(key, EnumSet.noneOf(class_124.class)); }
		public static class_2561 method_43473() { return method_43471(""); }
		public class_2561 method_27692(class_124 format) { return method_27695(format); }
		public class_2561 method_27695(class_124... formats) { this.formats.addAll(List.of(formats)); return this; }
	}

	enum class_124 { field_1080, field_1060, field_1067 } // Formatting: GRAY, GREEN, BOLD
	enum class_1268 { field_5808 } // Hand: MAIN_HAND
	enum class_1269 { field_5811 } // ActionResult: PASS
	enum class_3419 { field_15248 } // SoundCategory: PLAYERS
	interface class_3417 { Object field_20613 = "honey_drink"; } // SoundEvents
	interface class_2398 { Object field_11201 = "heart", field_11209 = "damage_indicator"; } // ParticleTypes

	interface class_8710 { // CustomPayload
		class_9154<? extends class_8710> method_56479();

		record class_9154<T extends class_8710>(class_2960 id) {} // Id
	}

	interface class_9139<B, V> { static <B, V> class_9139<B, V> method_56431(V value) { return new class_9139<>() {}; } } // PacketCodec
	class class_9129 {} // RegistryByteBuf

	class class_310 { // MinecraftClient
		static class_310 instance = new class_310();
		public class_3222 field_1724;
		public static class_310 method_1551() { return instance; }
	}

	class class_304 { // KeyBinding
		public int code, field_1661;
		public class_304(String name, class_3675.class_307 type, int code, String category) { this.code = code; }
		public boolean method_1436() { if (field_1661 == 0) return false; field_1661--; return true; }
	}

	class class_3675 { public enum class_307 { field_1668 } } // InputUtil, Type: KEYSYM

	class class_4587 { // MatrixStack, rotation not kept
		public float[] position = new float[3], scale = {1, 1, 1};
		public void method_46416(float x, float y, float z) { position[0] += x * scale[0]; position[1] += y * scale[1]; position[2] += z * scale[2]; }
		public void method_22905(float x, float y, float z) { scale[0] *= x; scale[1] *= y; scale[2] *= z; }
	}

	class class_583<T> {} // EntityModel
	class class_572<T> extends class_583<T> { public class_630 field_3401 = new class_630(-5, 2, 0); } // BipedEntityModel: rightArm

	record class_630(float pivotX, float pivotY, float pivotZ) { // ModelPart
		/**
		 * Only the pivot translation is applied. Minecraft's ModelPart also applies the part's
		 * rotation.
		 */
		public void method_22703(class_4587 matrices) { matrices.method_46416(pivotX / 16, pivotY / 16, pivotZ / 16); }
	}
}
