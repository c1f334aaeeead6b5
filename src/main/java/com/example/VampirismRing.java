/*
 * Defines a ring whose effect comes from a global attack hook rather than from the item itself.
 * registerEvent, called once from MagnetMod, listens for player attacks. When the ring is equipped
 * and the target qualifies, it heals the attacker by 2 and plays particles and a sound. The item
 * class itself only adds a tooltip.
 */
package com.example;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoryItem;

import java.util.List;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3483;

public class VampirismRing extends AccessoryItem {
    public VampirismRing(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Adds a description line, a blank spacer and an equip hint. super is called afterwards, so
     * anything the accessory base class adds appears below these lines.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.anel.vampirism.desc").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43471("tooltip.anel.equip_to_activate").method_27695(class_124.field_1060, class_124.field_1067));
        super.method_7851(stack, context, tooltip, type);
    }

    public static void registerEvent() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Acts only on the server side and only for main-hand attacks on living entities. An
            // off-hand attack or a hit on a non-living entity gives no healing.
            if (!world.method_8608() && hand == class_1268.field_5808 && entity instanceof class_1309 livingEntity) {
                var capability = AccessoriesCapability.get(player);
                if (capability != null && capability.isEquipped(MagnetMod.VAMPIRISM_RING)) {
                    // Only heal if the hit entity is alive and neither undead nor a golem
                    
                    boolean isUndead = livingEntity.method_5864().method_20210(class_3483.field_46232);
                    // This is a substring test on the entity type's translation key, so any type
                    // whose key contains "golem" counts as a golem.
                    boolean isGolem = livingEntity.method_5864().method_5882().contains("golem");
                    

                    if (!isUndead && !isGolem && livingEntity.method_5805()) {
                        // The heal is a flat 2 per qualifying hit, regardless of how much damage
                        // the attack deals.
                        player.method_6025(2.0f);

                        // This cast holds because of the server-side check above, which excludes
                        // the client world.
                        class_3218 serverWorld = (class_3218) world;
                        
                        // Particles around the wearer
                        serverWorld.method_14199(class_2398.field_11201, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 3, 0.3, 0.3, 0.3, 0.1);
                        
                        // Particles at the hit entity
                        serverWorld.method_14199(class_2398.field_11209, livingEntity.method_23317(), livingEntity.method_23318() + 1.0, livingEntity.method_23321(), 4, 0.2, 0.2, 0.2, 0.1);
                        
                        world.method_8396(null, player.method_24515(), class_3417.field_20613, class_3419.field_15248, 0.8f, 1.4f);
                    }
                }
            }
            // Returning PASS leaves the attack itself untouched, so the hit goes ahead as normal
            // whether or not healing happened.
            return class_1269.field_5811;
        });
    }
}
