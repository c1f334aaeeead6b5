// Stand-in for Accessories' API: a slot for the items in the accessories:ring tag; renderers draw nothing.
package io.wispforest.accessories;

import io.wispforest.accessories.api.slot.SlotReference;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.*;

public interface api {
	class AccessoryItem extends class_1792 {
		public AccessoryItem(class_1793 settings) { super(settings); }
		public void tick(class_1799 stack, SlotReference reference) {}
		public void onEquip(class_1799 stack, SlotReference reference) {}
		public void onUnequip(class_1799 stack, SlotReference reference) {}
	}

	record AccessoriesCapability(class_1309 entity, List<SlotEntryReference> getAllEquipped) {
		static Map<class_1309, AccessoriesCapability> all = new HashMap<>();
		public static AccessoriesCapability get(class_1309 entity) { return all.computeIfAbsent(entity, e -> new AccessoriesCapability(e, new ArrayList<>())); }
		public boolean isEquipped(class_1792 item) { return !getEquipped(item).isEmpty(); }
		public List<SlotEntryReference> getEquipped(class_1792 item) { return getAllEquipped.stream().filter(r -> r.stack.method_7909() == item).toList(); }
		public SlotReference attemptToEquipAccessory(class_1799 stack) {
			var tag = new Scanner(getClass().getResourceAsStream("/data/accessories/tags/item/ring.json")).useDelimiter("\\A").next();
			// Any item whose id is listed in the ring tag file is added with no limit on how many
			// fit. In Accessories, by contrast, each slot type has a fixed number of slots.
			if (!tag.contains("\"" + class_7923.field_41178.method_10221(stack.method_7909()) + "\"")) return null;
			var entry = new SlotEntryReference(new SlotReference(entity, "ring", getAllEquipped.size()), stack);
			getAllEquipped.add(entry);
			entry.accessory().onEquip(stack, entry.reference);
			return entry.reference;
		}
		public void unequipAll() {
			getAllEquipped.forEach(r -> r.accessory().onUnequip(r.stack, r.reference));
			getAllEquipped.clear();
		}
		public record SlotEntryReference(SlotReference reference, class_1799 stack) {
			public AccessoryItem accessory() { return (AccessoryItem) stack.method_7909(); }
		}
	}

	interface slot { record SlotReference(class_1309 entity, String slotName, int slot) {} }

	interface client {
		interface AccessoriesRendererRegistry {
			Map<class_1792, Supplier<? extends SimpleAccessoryRenderer>> RENDERERS = new HashMap<>();
			static void registerRenderer(class_1792 item, Supplier<? extends SimpleAccessoryRenderer> renderer) { RENDERERS.put(item, renderer); }
			static SimpleAccessoryRenderer getRender(class_1792 item) { return RENDERERS.get(item).get(); }
		}
		interface SimpleAccessoryRenderer {
			<M extends class_1309> void align(class_1799 stack, SlotReference reference, class_583<M> model, class_4587 matrices);
			default <M extends class_1309> void render(class_1799 stack, SlotReference reference, class_4587 matrices, class_583<M> model, Object... rest) {
				align(stack, reference, model, matrices);
			}
		}
	}
}
