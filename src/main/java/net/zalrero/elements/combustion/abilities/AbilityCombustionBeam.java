/*
 * Fires a single combustion beam whose strength scales with a charge taken from the time argument
 * while the player sneaks. Charge sets cost, damage, scorch length, burst size and the end
 * explosion. Focus upgrades extend range, and damage upgrades add flat damage. The beam visual
 * runs to aimPoint, but damage goes to the entity target() picks, so the two can differ when no
 * entity lies on the exact ray.
 */
package net.zalrero.elements.combustion.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;

import net.zalrero.elements.common.AbilityUtil;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class AbilityCombustionBeam implements Ability {
    @Override
    public void onCall(Bender bender, long time) {
        if (!AbilityUtil.requireUpgrade(bender, "combustionBeam") || !(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }

        // Only a sneaking cast charges: charge is sqrt(min(1, time/850)), e.g. 0.5 at time 212.5
        // and 1 from 850 on; otherwise rawCharge 0.04 gives charge 0.2.
        float rawCharge = bender.player.method_5715() ? Math.min(1.0F, time / 850.0F) : 0.04F;
        float charge = (float) Math.sqrt(rawCharge);
        float baseCost = AbilityUtil.has(bender, "combustionBeamMastery") ? 12.0F : 16.0F;
        float chargeCost = AbilityUtil.has(bender, "combustionBeamMastery") ? 28.0F : 36.0F;
        // Without mastery the cost runs from 23.2 at charge 0.2 to 52 at full charge; with mastery
        // it runs from 17.6 to 40.
        if (!AbilityUtil.spend(bender, baseCost + charge * chargeCost)) {
            return;
        }

        // FocusII takes precedence over FocusI: 42, else 34, else 28.
        double range = AbilityUtil.has(bender, "combustionBeamFocusII")
            ? 42.0
            : AbilityUtil.has(bender, "combustionBeamFocusI") ? 34.0 : 28.0;
        // Uncharged (0.2) gives 5.5; full charge gives 13.5, or 17.5 with both damage upgrades.
        float damage = 3.5F + charge * 10.0F
            + (AbilityUtil.has(bender, "combustionBeamDamageI") ? 2.0F : 0.0F)
            + (AbilityUtil.has(bender, "combustionBeamDamageII") ? 2.0F : 0.0F);

        class_243 direction = bender.player.method_5828(1.0F).method_1029();
        class_243 origin = CombustionAbilityUtil.forehead(bender);
        class_243 end = CombustionAbilityUtil.aimPoint(bender, range);
        CombustionAbilityUtil.foreheadCharge(world, origin, direction, charge);
        CombustionAbilityUtil.beam(world, origin, end, 2, charge);
        CombustionAbilityUtil.target(bender, range).ifPresent(target -> hit(world, bender, target, damage, charge));

        // Charge 1 gives 4.65; charge 0.2 gives about 1.10.
        double explosionRadius = 0.55 + Math.pow(charge, 1.25) * 4.1;
        CombustionAbilityUtil.combustionExplosion(world, end, explosionRadius, true);
        world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_14702, class_3419.field_15248, 0.9F, 1.45F + charge * 0.25F);
        world.method_43128(null, end.field_1352, end.field_1351, end.field_1350, class_3417.field_14917, class_3419.field_15248, 1.05F, 0.8F + charge * 0.35F);
        bender.setCurrAbility(null);
    }

    private static void hit(class_3218 world, Bender bender, class_1309 target, float damage, float charge) {
        target.method_5643(world.method_48963().method_48831(), damage);
        AbilityUtil.scorch(target, 100 + (int) (charge * 60.0F), 1);
        // At full charge the burst has radius 4.45, damage 5.6 and knockback 1.1, and the scorch
        // argument is 160. The burst is centered on the target, so it hits the target again along
        // with others nearby.
        double radius = 0.75 + Math.pow(charge, 1.25) * 3.7;
        CombustionAbilityUtil.burst(world, bender, target.method_5829().method_1005(), radius, 1.2F + charge * 4.4F, 0.45 + charge * 0.65);
    }

    @Override
    public void onRemove(Bender bender) {
    }
}
