/*
 * Releases a burst around the caster after an upgrade check and a spend of 30, or 22 with the
 * efficiency upgrade. Upgrades set the radius and the knockback, while the damage stays at 5.
 */
package net.zalrero.elements.combustion.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;

import net.zalrero.elements.common.AbilityUtil;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class AbilityShockwaveBurst implements Ability {
    @Override
    public void onCall(Bender bender, long time) {
        if (!AbilityUtil.requireUpgrade(bender, "shockwaveBurst") || !(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }

        float cost = AbilityUtil.has(bender, "shockwaveEfficiencyI") ? 22.0F : 30.0F;
        if (!AbilityUtil.spend(bender, cost)) {
            return;
        }

        // RadiusII takes precedence: 7, else 5.8 with RadiusI, else 4.6.
        double radius = AbilityUtil.has(bender, "shockwaveRadiusII") ? 7.0 : AbilityUtil.has(bender, "shockwaveRadiusI") ? 5.8 : 4.6;
        double force = AbilityUtil.has(bender, "shockwaveForceI") ? 1.55 : 1.15;
        class_243 direction = bender.player.method_5828(1.0F).method_1029();
        CombustionAbilityUtil.foreheadCharge(world, CombustionAbilityUtil.forehead(bender), direction, 0.62F);
        // Centered 0.8 above the caster's position; burst leaves out the caster, so only others in
        // range are hit. Shockwave intensity is radius/7, so 5.8 gives about 0.83.
        class_243 center = bender.player.method_19538().method_1031(0.0, 0.8, 0.0);
        CombustionAbilityUtil.shockwave(world, center, radius);
        CombustionAbilityUtil.burst(world, bender, center, radius, 5.0F, force);
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }
}
