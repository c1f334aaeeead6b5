/*
 * Sets up the client side of the rings. A single renderer is attached to all sixteen items through
 * the Accessories renderer registry, and four key bindings are registered in the
 * "category.anel.keys" group. At the end of every client tick, queued presses on each binding are
 * drained. When a local player exists, each press becomes an empty payload sent to the server,
 * where MagnetMod's receivers decide whether an equipped ring reacts.
 */
package com.example;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class MagnetModClient implements ClientModInitializer {

    /**
     * These are stored statically so the tick callback can read them. They are assigned in
     * onInitializeClient before that callback is registered.
     */
    private static class_304 portalKeyBinding;
    private static class_304 iceKeyBinding;
    private static class_304 xpKeyBinding;
    private static class_304 timeKeyBinding;

    @Override
    public void onInitializeClient() {
        // One renderer instance is shared. The supplier returns the same object for every ring.
        RingRenderer ringRenderer = new RingRenderer();

        // This list has to mirror the ring constants in MagnetMod. A ring left out here gets no
        // custom renderer.
        class_1792[] rings = {
                MagnetMod.MAGNETIC_RING,
                MagnetMod.ADVANCED_MAGNETIC_RING,
                MagnetMod.FLIGHT_RING,
                MagnetMod.HEALING_RING,
                MagnetMod.VOID_RING,
                MagnetMod.BUILDER_RING,
                MagnetMod.ANTI_HUNGER_RING,
                MagnetMod.VOID_RESCUE_RING,
                MagnetMod.PORTAL_RING,
                MagnetMod.VAMPIRISM_RING,
                MagnetMod.SCULK_RING,
                MagnetMod.ICE_RING,
                MagnetMod.AQUATIC_RING,
                MagnetMod.EXPERIENCE_RING,
                MagnetMod.TIME_RING,
                MagnetMod.DEATH_MIRROR_RING
        };

        for (class_1792 ring : rings) {
            AccessoriesRendererRegistry.registerRenderer(ring, () -> ringRenderer);
        }

        // Register Portal Key (R)
        portalKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.anel.use_portal", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, "category.anel.keys"
        ));

        // Register Ice Key (V)
        iceKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.anel.use_ice", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, "category.anel.keys"
        ));

        // Register XP Key (X)
        xpKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.anel.use_xp", class_3675.class_307.field_1668, GLFW.GLFW_KEY_X, "category.anel.keys"
        ));

        // Register Time Key (Y)
        timeKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.anel.toggle_time", class_3675.class_307.field_1668, GLFW.GLFW_KEY_Y, "category.anel.keys"
        ));

        // Each true result from method_1436 accounts for one queued press, so two presses within
        // one tick send two payloads. The loop runs until none remain.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (portalKeyBinding.method_1436()) {
                // Without a local player, for example on a menu, presses are still consumed but
                // nothing is sent.
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new PortalRingPayload());
                }
            }
            while (iceKeyBinding.method_1436()) {
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new IceRingPayload());
                }
            }
            while (xpKeyBinding.method_1436()) {
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new ExperienceRingPayload());
                }
            }
            while (timeKeyBinding.method_1436()) {
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new TimeRingPayload());
                }
            }
        });
    }
}
