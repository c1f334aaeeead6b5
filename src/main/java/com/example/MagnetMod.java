/*
 * Builds sixteen ring items as static constants, registers each in the item registry under the
 * "anel" namespace, and wires the server-side behaviour that the rings trigger. Damage dealt to a
 * server player by a living attacker is passed to DeathMirrorRingItem once for each equipped
 * mirror ring. Four client-to-server payload types let key presses fire the portal, ice,
 * experience and time rings. Each handler first checks the player's Accessories capability, so a
 * player without the matching ring gets no effect. The same constants are used by the client
 * class, by VampirismRing and by the creative tab entries at the end.
 */
package com.example;

import io.wispforest.accessories.api.AccessoriesCapability;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class MagnetMod implements ModInitializer {

    /**
     * Namespace for every item identifier registered below. Changing it renames all sixteen items.
     * The literal "anel" in the key and tooltip translation strings elsewhere is written out
     * separately and does not follow this constant.
     */
    public static final String MOD_ID = "anel";

    /**
     * Every ring gets its own fresh settings object, and method_7889(1) caps its stack size at
     * one. As static finals, these constants are built when the class loads, before onInitialize
     * registers them.
     */
    public static final class_1792 MAGNETIC_RING = new MagneticRingItem(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 ADVANCED_MAGNETIC_RING = new AdvancedMagneticRingItem(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 FLIGHT_RING = new FlightRingItem(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 HEALING_RING = new HealingRingItem(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 VOID_RING = new VoidRingItem(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 BUILDER_RING = new BuilderRingItem(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 ANTI_HUNGER_RING = new AntiHungerRing(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 VOID_RESCUE_RING = new VoidRescueRing(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 PORTAL_RING = new PortalRing(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 VAMPIRISM_RING = new VampirismRing(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 SCULK_RING = new SculkRing(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 ICE_RING = new IceRing(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 AQUATIC_RING = new AquaticRing(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 EXPERIENCE_RING = new ExperienceRing(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 TIME_RING = new TimeRingItem(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1792 DEATH_MIRROR_RING = new DeathMirrorRingItem(
            new class_1792.class_1793().method_7889(1)
    );

    @Override
    public void onInitialize() {

        // Each item is registered under MOD_ID plus a unique path, for example
        // "anel:magnetic_ring". Two items using the same path would collide in the registry.
        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "magnetic_ring"),
                MAGNETIC_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "advanced_magnetic_ring"),
                ADVANCED_MAGNETIC_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "flight_ring"),
                FLIGHT_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "healing_ring"),
                HEALING_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "void_ring"),
                VOID_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "builder_ring"),
                BUILDER_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "anti_hunger_ring"),
                ANTI_HUNGER_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "void_rescue_ring"),
                VOID_RESCUE_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "portal_ring"),
                PORTAL_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "vampirism_ring"),
                VAMPIRISM_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "sculk_ring"),
                SCULK_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "ice_ring"),
                ICE_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "aquatic_ring"),
                AQUATIC_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "experience_ring"),
                EXPERIENCE_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "time_ring"),
                TIME_RING
        );

        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "death_mirror_ring"),
                DEATH_MIRROR_RING
        );



        // Vampirism has no payload or damage hook here; its attack listener is installed by its
        // own class.
        VampirismRing.registerEvent();

        // The listener always returns true, so it only observes incoming damage and never cancels
        // it.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player) {
                // method_5529 gives the entity responsible for the damage. Sources without one,
                // such as falling or fire, fail the instanceof test below and are skipped.
                class_1297 sourceEntity = source.method_5529();
                if (sourceEntity instanceof class_1309 attacker) {
                    var capability = AccessoriesCapability.get(player);
                    if (capability != null && capability.isEquipped(DEATH_MIRROR_RING)) {
                        // processDamageEvent runs once per equipped mirror stack. With two mirrors
                        // equipped, a hit of 6 is passed twice, each time with amount 6 and that
                        // ring's own stack.
                        capability.getEquipped(DEATH_MIRROR_RING).forEach(stackReference -> {
                            DeathMirrorRingItem.processDamageEvent(player, attacker, amount, stackReference.stack());
                        });
                    }
                }
            }
            return true;
        });

        // The payload types are registered for the client-to-server play phase before the
        // receivers below attach handlers to their IDs.
        PayloadTypeRegistry.playC2S().register(PortalRingPayload.ID, PortalRingPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(IceRingPayload.ID, IceRingPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ExperienceRingPayload.ID, ExperienceRingPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TimeRingPayload.ID, TimeRingPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(PortalRingPayload.ID, (payload, context) -> {
            // Receivers are called off the main thread. execute queues the ring logic onto the
            // server thread so it runs alongside world ticking.
            context.server().execute(() -> {
                class_3222 player = context.player();
                var capability = AccessoriesCapability.get(player);
                // Payloads carry no data, so the only gate is this server-side equip check.
                // Pressing the key without the ring does nothing.
                if (capability != null && capability.isEquipped(PORTAL_RING)) {
                    capability.getEquipped(PORTAL_RING).forEach(ref -> {
                        PortalRing.activatePortal(player, player.method_51469(), ref.stack());
                    });
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(IceRingPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                var capability = AccessoriesCapability.get(player);
                // Unlike the other three handlers, activateFreeze is called once no matter how
                // many ice rings are equipped, and it receives no item stack.
                if (capability != null && capability.isEquipped(ICE_RING)) {
                    IceRing.activateFreeze(player, player.method_51469());
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(ExperienceRingPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                var capability = AccessoriesCapability.get(player);
                if (capability != null && capability.isEquipped(EXPERIENCE_RING)) {
                    // handleXP runs once per equipped experience ring, each time with that ring's
                    // stack.
                    capability.getEquipped(EXPERIENCE_RING).forEach(ref -> {
                        ExperienceRing.handleXP(player, player.method_51469(), ref.stack());
                    });
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(TimeRingPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                var capability = AccessoriesCapability.get(player);
                if (capability != null && capability.isEquipped(TIME_RING)) {
                    // Each equipped time ring stack is passed to toggle separately.
                    capability.getEquipped(TIME_RING).forEach(ref -> {
                        TimeRingItem.toggle(player, ref.stack());
                    });
                }
            });
        });

        // All sixteen rings are appended to this creative tab in the listed order. A new ring
        // needs a line here to appear in the tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(content -> {
            content.method_45421(MAGNETIC_RING);
            content.method_45421(ADVANCED_MAGNETIC_RING);
            content.method_45421(FLIGHT_RING);
            content.method_45421(HEALING_RING);
            content.method_45421(VOID_RING);
            content.method_45421(BUILDER_RING);
            content.method_45421(ANTI_HUNGER_RING);
            content.method_45421(VOID_RESCUE_RING);
            content.method_45421(PORTAL_RING);
            content.method_45421(VAMPIRISM_RING);
            content.method_45421(SCULK_RING);
            content.method_45421(ICE_RING);
            content.method_45421(AQUATIC_RING);
            content.method_45421(EXPERIENCE_RING);
            content.method_45421(TIME_RING);
            content.method_45421(DEATH_MIRROR_RING);
        });
    }
}
