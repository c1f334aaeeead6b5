// Stand-in for Fabric API: events the host fires, networking, key bindings; ItemGroupEvents is also a tab's entries.
package net.fabricmc.fabric;

import java.util.*;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;

public interface api {
	interface event {
		class Event<T> extends ArrayList<T> { public void register(T listener) { add(listener); } }
		interface player { interface AttackEntityCallback {
			Event<AttackEntityCallback> EVENT = new Event<>();
			class_1269 interact(class_1657 player, class_3218 world, class_1268 hand, class_1297 entity, Object hitResult);
		} }
	}

	interface entity { interface event { interface v1 { interface ServerLivingEntityEvents {
		Event<AllowDamage> ALLOW_DAMAGE = new Event<>();
		interface AllowDamage { boolean allowDamage(class_1309 entity, class_1282 source, float amount); }
	} } } }

	interface itemgroup { interface v1 { class ItemGroupEvents extends ArrayList<class_1792> {
		static Map<Object, Event<ModifyEntries>> events = new HashMap<>();
		public static Event<ModifyEntries> modifyEntriesEvent(Object tab) { return events.computeIfAbsent(tab, t -> new Event<>()); }
		public void method_45421(class_1792 item) { add(item); }
		public interface ModifyEntries { void modifyEntries(ItemGroupEvents entries); }
	} } }

	interface networking { interface v1 {
		record PayloadTypeRegistry(Set<Object> types) {
			static PayloadTypeRegistry playC2S = new PayloadTypeRegistry(new HashSet<>());
			public static PayloadTypeRegistry playC2S() { return playC2S; }
			public void register(class_8710.class_9154<?> id, class_9139<?, ?> codec) { types.add(id); }
		}
		interface ServerPlayNetworking {
			Map<Object, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
			static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
				return RECEIVERS.putIfAbsent(type, handler) == null;
			}
			interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
			record Context(Executor server, class_3222 player) {}
		}
	} }

	interface client {
		interface event { interface lifecycle { interface v1 { interface ClientTickEvents {
			Event<EndTick> END_CLIENT_TICK = new Event<>();
			interface EndTick { void onEndTick(class_310 client); }
		} } } }
		interface keybinding { interface v1 { interface KeyBindingHelper {
			List<class_304> KEYS = new ArrayList<>();
			static class_304 registerKeyBinding(class_304 key) { KEYS.add(key); return key; }
		} } }
		interface networking { interface v1 { interface ClientPlayNetworking {
			static void send(class_8710 payload) {
				var type = payload.method_56479();
				// The payload is handed straight to the registered server receiver on the same
				// thread, with a run-at-once executor and the client's player. Fabric instead
				// sends a packet that the server handles later.
				if (!PayloadTypeRegistry.playC2S().types().contains(type)) throw new IllegalArgumentException("unregistered " + type);
				var receiver = (ServerPlayNetworking.PlayPayloadHandler<class_8710>) ServerPlayNetworking.RECEIVERS.get(type);
				receiver.receive(payload, new ServerPlayNetworking.Context(Runnable::run, class_310.method_1551().field_1724));
			}
		} } }
	}
}
