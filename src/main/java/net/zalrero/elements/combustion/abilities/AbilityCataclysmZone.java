/*
 * Casts a one-shot zone attack. After an upgrade check and a 65-point spend, it aims at a point up
 * to 24 blocks away and spawns the charge, beam and field visuals. It then fires several randomly
 * placed bursts around that point and ends with an explosion visual. Upgrades widen the zone, add
 * pulses and raise pulse damage, and mastery also scorches every living entity in the zone box.
 * The ability clears itself from the bender at the end, so each call is a single cast.
 */
package net.zalrero.elements.combustion.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;

import net.zalrero.elements.common.AbilityUtil;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class AbilityCataclysmZone implements Ability {
    @Override
    public void onCall(Bender bender, long time) {
        if (!AbilityUtil.requireUpgrade(bender, "cataclysmZone") || !(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }

        if (!AbilityUtil.spend(bender, 65.0F)) {
            return;
        }

        class_243 target = CombustionAbilityUtil.aimPoint(bender, 24.0);
        // Radius 5.5 or 7, pulses 3 or 5, and pulse damage 3.2 or 4.2, each set by its own
        // upgrade.
        double radius = AbilityUtil.has(bender, "cataclysmZoneRadiusI") ? 7.0 : 5.5;
        int pulses = AbilityUtil.has(bender, "cataclysmZoneDurationI") ? 5 : 3;
        float pulseDamage = AbilityUtil.has(bender, "cataclysmZoneInstabilityI") ? 4.2F : 3.2F;
        class_243 origin = CombustionAbilityUtil.forehead(bender);
        CombustionAbilityUtil.foreheadCharge(world, origin, bender.player.method_5828(1.0F).method_1029(), 0.88F);
        CombustionAbilityUtil.beam(world, origin, target.method_1031(0.0, 0.35, 0.0), 4);
        CombustionAbilityUtil.cataclysmField(world, target, radius);

        for (int i = 0; i < pulses; i++) {
            // Each offset is (nextDouble - 0.5) * radius, so pulses land within half the radius of
            // the target on each horizontal axis, e.g. within ±3.5 at radius 7.
            class_243 pulse = target.method_1031((world.field_9229.method_43058() - 0.5) * radius, 0.35, (world.field_9229.method_43058() - 0.5) * radius);
            // Burst radius is 2.5 + 0.12*radius: 3.16 at 5.5, 3.34 at 7. pulseDamage is the burst
            // damage, with a fixed knockback of 0.65. Pulses can overlap and hit one entity several
            // times.
            CombustionAbilityUtil.burst(world, bender, pulse, 2.5 + radius * 0.12, pulseDamage, 0.65);
        }

        if (AbilityUtil.has(bender, "cataclysmZoneMastery")) {
            // The box takes full sizes, so it reaches radius blocks each way horizontally and 1.5
            // vertically from the target; the caster is left out.
            world.method_8390(
                class_1309.class,
                class_238.method_30048(target, radius * 2.0, 3.0, radius * 2.0),
                entity -> entity != bender.player && entity.method_5805()
            ).forEach(entity -> AbilityUtil.scorch(entity, 160, 2));
        }

        // Visual only: radius * 0.62 gives 3.41 at 5.5 and 4.34 at 7, both at least 3.2, so the
        // explosion intensity saturates at 1.
        CombustionAbilityUtil.combustionExplosion(world, target.method_1031(0.0, 0.35, 0.0), radius * 0.62, true);
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }
}
