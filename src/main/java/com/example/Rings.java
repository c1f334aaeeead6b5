/*
 * Ring accessories, each an AccessoryItem whose tick acts on the wearer only when that wearer is a
 * server player (class_3222), plus static handlers for the key-driven and damage-driven rings,
 * which other code must call with the player, the world and the ring stack. Per-ring state lives
 * in the stack's custom data NBT: "xp" for the experience ring and "on" for the time ring. That
 * NBT is read through method_57452 or method_57825, and method_57452 writes it back as a new
 * component. VoidRescueRing reuses PortalRing.activatePortal to move a wearer who has fallen below
 * the world. Four field-less payload records give each key press an id and a codec, and
 * RingRenderer places any worn ring on a biped's right arm.
 */
package com.example;

import io.wispforest.accessories.api.AccessoryItem;
import io.wispforest.accessories.api.client.SimpleAccessoryRenderer;
import io.wispforest.accessories.api.slot.SlotReference;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_8710;
import net.minecraft.class_8710.class_9154;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/** Pulls dropped items within radius blocks to the wearer. */
class MagneticRingItem extends AccessoryItem {
    /**
     * Half-width added on every side of the wearer's box, so the search area is a cube, not a
     * sphere. It is a plain field, so a subclass can overwrite it after construction.
     */
    double radius = 8;

    MagneticRingItem(class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        if (reference.entity() instanceof class_3222 player) {
            // method_1014 grows the wearer's box by radius on all three axes, and e -> true
            // accepts every item entity inside it. For a wearer at x = 10 with radius 8, items
            // with x between 2 and 18 are caught.
            for (class_1542 item : player.method_51469().method_8390(class_1542.class, player.method_5829().method_1014(radius), e -> true)) {
                // Each item is moved straight onto the wearer's position rather than given
                // velocity, and this repeats on every tick the ring is worn.
                item.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
            }
        }
    }
}

/** A magnetic ring that reaches 16 blocks. */
class AdvancedMagneticRingItem extends MagneticRingItem {
    AdvancedMagneticRingItem(class_1793 settings) {
        super(settings);
        // Set after super returns, so the inherited tick reads 16. With 16, an item 12 blocks away
        // is now pulled in.
        radius = 16;
    }
}

/** Lets the wearer fly; taken off, grounds a survival player. */
class FlightRingItem extends AccessoryItem {
    FlightRingItem(class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        // The ability flag is written only while it is false, so method_7355 (which pushes the
        // player's abilities to the client) runs once when flight is granted rather than on every
        // tick.
        if (reference.entity() instanceof class_3222 player && !player.method_31549().field_7478) {
            player.method_31549().field_7478 = true;
            player.method_7355();
        }
    }

    @Override
    public void onUnequip(class_1799 stack, SlotReference reference) {
        // Creative and spectator players keep their flight when the ring comes off. Only other
        // players have both ability flags cleared and the change pushed to the client.
        if (reference.entity() instanceof class_3222 player && !player.method_7337() && !player.method_7325()) {
            player.method_31549().field_7478 = false;
            player.method_31549().field_7479 = false;
            player.method_7355();
        }
    }
}

/** Heals the wearer 1.0 every 40 ticks. */
class HealingRingItem extends AccessoryItem {
    HealingRingItem(class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        // field_6012 is the entity's tick counter, so healing fires on counts 40, 80 and so on.
        // Over 80 ticks, a wearer at 10 health reaches 12.
        if (reference.entity() instanceof class_3222 player && player.field_6012 % 40 == 0) {
            player.method_6025(1);
        }
    }
}

/** Destroys dropped items within 8 blocks. */
class VoidRingItem extends AccessoryItem {
    VoidRingItem(class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        if (reference.entity() instanceof class_3222 player) {
            // The radius is fixed at 8 here, not read from the magnetic ring's field, and every
            // item entity found is discarded with method_31472.
            player.method_51469().method_8390(class_1542.class, player.method_5829().method_1014(8), e -> true).forEach(class_1542::method_31472);
        }
    }
}

/** Haste I while worn. */
class BuilderRingItem extends AccessoryItem {
    BuilderRingItem(class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        if (reference.entity() instanceof class_3222 player) {
            // A 40-tick effect is reapplied every tick, so it never runs out while the ring is
            // worn and ends at most 40 ticks after removal. Amplifier 0 is level I, marked
            // ambient, with particles hidden.
            player.method_6092(new class_1293(class_1294.field_5917, 40, 0, true, false));
        }
    }
}

/** Saturation while worn. */
class AntiHungerRing extends AccessoryItem {
    AntiHungerRing(class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        if (reference.entity() instanceof class_3222 player) {
            // Same refresh pattern as the builder ring: a 40-tick effect at level I, reapplied
            // each tick.
            player.method_6092(new class_1293(class_1294.field_5922, 40, 0, true, false));
        }
    }
}

/** Takes a wearer below the world to spawn. */
class VoidRescueRing extends AccessoryItem {
    VoidRescueRing(class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        // Triggers only when the wearer's Y is below the world's bottom (method_31607). For
        // example, Y = -70 with a bottom of -64 triggers.
        if (reference.entity() instanceof class_3222 player && player.method_23318() < player.method_51469().method_31607()) {
            PortalRing.activatePortal(player, player.method_51469(), stack);
            // The fall distance built up during the plunge is cleared, so it is not counted after
            // the wearer arrives at spawn.
            player.field_6017 = 0;
        }
    }
}

/** Clears Darkness from the wearer. */
class SculkRing extends AccessoryItem {
    SculkRing(class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        if (reference.entity() instanceof class_3222 player) {
            // The effect is removed on every tick, so Darkness lasts at most until the ring's next
            // tick.
            player.method_6016(class_1294.field_38092);
        }
    }
}

/** Water Breathing and Dolphin's Grace in water. */
class AquaticRing extends AccessoryItem {
    AquaticRing(class_1793 settings) {
        super(settings);
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        // Both effects are refreshed only while method_5799 reports the wearer is in water. Out of
        // water they lapse within 40 ticks.
        if (reference.entity() instanceof class_3222 player && player.method_5799()) {
            player.method_6092(new class_1293(class_1294.field_5923, 40, 0, true, false));
            player.method_6092(new class_1293(class_1294.field_5900, 40, 0, true, false));
        }
    }
}

/** Its key (R) teleports the wearer to spawn. */
class PortalRing extends AccessoryItem {
    PortalRing(class_1793 settings) {
        super(settings);
    }

    static void activatePortal(class_3222 player, class_3218 world, class_1799 stack) {
        // The spawn is a block position, so the wearer lands on that block's integer corner
        // coordinates, not its centre.
        var spawn = world.method_43126();
        player.method_5859(spawn.method_10263(), spawn.method_10264(), spawn.method_10260());
    }
}

/** Its key (V) slows all living within 6 blocks. */
class IceRing extends AccessoryItem {
    IceRing(class_1793 settings) {
        super(settings);
    }

    static void activateFreeze(class_3222 player, class_3218 world) {
        // The cube reaches 6 blocks on each axis and leaves out the player. A mob 2 blocks away is
        // caught, and one 10 blocks away is not.
        for (class_1309 entity : world.method_8390(class_1309.class, player.method_5829().method_1014(6), e -> e != player)) {
            // Amplifier 3 gives Slowness IV for 100 ticks, shown with particles.
            entity.method_6092(new class_1293(class_1294.field_5909, 100, 3, false, true));
        }
    }
}

/** Its key (X) stores the wearer's experience points, or gives them back. */
class ExperienceRing extends AccessoryItem {
    ExperienceRing(class_1793 settings) {
        super(settings);
    }

    static void handleXP(class_3222 player, class_3218 world, class_1799 stack) {
        // method_57452 hands the lambda a copy of the stack's NBT (empty if the stack has none)
        // and stores the edited copy back on the stack.
        class_9279.method_57452(class_9334.field_49628, stack, nbt -> {
            int stored = nbt.method_10550("xp");
            // With nothing stored, all of the player's experience is taken and stored. Otherwise
            // the stored amount is given back and 0 is stored. Example: 30 xp and 0 stored becomes
            // 0 xp and 30 stored, and the next press restores 30. A player with 0 xp and nothing
            // stored sees no change.
            int taken = stored == 0 ? player.field_7495 : 0;
            player.method_7255(stored - taken);
            nbt.method_10569("xp", taken);
        });
    }
}

/** Its key (Y) switches it; while on, time runs 20 ticks more a tick. */
class TimeRingItem extends AccessoryItem {
    TimeRingItem(class_1793 settings) {
        super(settings);
    }

    static void toggle(class_3222 player, class_1799 stack) {
        // A missing "on" key reads as false, so the first toggle turns the ring on.
        class_9279.method_57452(class_9334.field_49628, stack, nbt -> nbt.method_10556("on", !nbt.method_10577("on")));
    }

    @Override
    public void tick(class_1799 stack, SlotReference reference) {
        // Reads a copy of the stack's NBT, falling back to an empty component, so a ring never
        // toggled counts as off.
        if (reference.entity() instanceof class_3222 player && stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461().method_10577("on")) {
            // Adds 20 to the world time on top of the world's own tick, so 20 ticks with the ring
            // on advance time by 420.
            player.method_51469().method_29199(player.method_51469().method_8532() + 20);
        }
    }
}

/** The portal ring's key press. */
record PortalRingPayload() implements class_8710 {
    /**
     * The id is namespaced by MagnetMod.MOD_ID with path "portal". The record has no fields, so
     * its codec is built from one fixed instance.
     */
    static final class_9154<PortalRingPayload> ID = new class_9154<>(class_2960.method_60655(MagnetMod.MOD_ID, "portal"));
    static final class_9139<class_9129, PortalRingPayload> CODEC = class_9139.method_56431(new PortalRingPayload());

    /**
     * Returning ID is what lets a receiver registered under the same id match this payload.
     */
    @Override
    public class_9154<PortalRingPayload> method_56479() {
        return ID;
    }
}

/** The ice ring's key press. */
record IceRingPayload() implements class_8710 {
    static final class_9154<IceRingPayload> ID = new class_9154<>(class_2960.method_60655(MagnetMod.MOD_ID, "ice"));
    static final class_9139<class_9129, IceRingPayload> CODEC = class_9139.method_56431(new IceRingPayload());

    @Override
    public class_9154<IceRingPayload> method_56479() {
        return ID;
    }
}

/** The experience ring's key press. */
record ExperienceRingPayload() implements class_8710 {
    static final class_9154<ExperienceRingPayload> ID = new class_9154<>(class_2960.method_60655(MagnetMod.MOD_ID, "experience"));
    static final class_9139<class_9129, ExperienceRingPayload> CODEC = class_9139.method_56431(new ExperienceRingPayload());

    @Override
    public class_9154<ExperienceRingPayload> method_56479() {
        return ID;
    }
}

/** The time ring's key press. */
record TimeRingPayload() implements class_8710 {
    static final class_9154<TimeRingPayload> ID = new class_9154<>(class_2960.method_60655(MagnetMod.MOD_ID, "time"));
    static final class_9139<class_9129, TimeRingPayload> CODEC = class_9139.method_56431(new TimeRingPayload());

    @Override
    public class_9154<TimeRingPayload> method_56479() {
        return ID;
    }
}

/** Draws a worn ring on the right hand. */
class RingRenderer implements SimpleAccessoryRenderer {
    @Override
    public <M extends class_1309> void align(class_1799 stack, SlotReference reference, class_583<M> model, class_4587 matrices) {
        // Only biped models are handled. For any other model the matrices are left as they are.
        if (model instanceof class_572<?> biped) {
            // Moves the matrices to the right arm part (field_3401) before the ring's own offset
            // is applied.
            biped.field_3401.method_22703(matrices);
            // The offset is in block units, and -0.0625 is one sixteenth. With an arm pivot of
            // (-5, 2, 0)/16, the ring ends at (-0.375, 0.75, 0).
            matrices.method_46416(-0.0625f, 0.625f, 0);
            // Scaling comes after the translation, so the offset above is not shrunk. The ring is
            // drawn at a quarter size on each axis.
            matrices.method_22905(0.25f, 0.25f, 0.25f);
        }
    }
}

/** Deals a living attacker's damage back as thorns. */
class DeathMirrorRingItem extends AccessoryItem {
    DeathMirrorRingItem(class_1793 settings) {
        super(settings);
    }

    static void processDamageEvent(class_3222 player, class_1309 attacker, float amount, class_1799 stack) {
        // The full incoming amount is dealt back through a thorns damage source credited to the
        // player. A zombie that hits for 3 drops from 20 to 17 health.
        attacker.method_5643(player.method_48923().method_48818(player), amount);
    }
}
