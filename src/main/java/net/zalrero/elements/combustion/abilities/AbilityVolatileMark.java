/*
 * Picks the nearest entity near the look ray, marks it and detonates a burst on it in the same
 * call. The target is found before any cost is paid, so a miss clears the ability without
 * spending. Otherwise 28 is spent, and the beam, mark, sound and burst follow. Upgrades lengthen
 * the search range, widen the burst and raise its damage.
 */
package net.zalrero.elements.combustion.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;

import net.zalrero.elements.common.AbilityUtil;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class AbilityVolatileMark implements Ability {
    @Override
    public void onCall(Bender bender, long time) {
        if (!AbilityUtil.requireUpgrade(bender, "volatileMark") || !(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }

        // RangeII takes precedence: 30, else 24, else 18.
        double range = AbilityUtil.has(bender, "volatileMarkRangeII") ? 30.0 : AbilityUtil.has(bender, "volatileMarkRangeI") ? 24.0 : 18.0;
        class_1309 target = CombustionAbilityUtil.target(bender, range).orElse(null);
        if (target == null) {
            bender.setCurrAbility(null);
            return;
        }

        if (!AbilityUtil.spend(bender, 28.0F)) {
            return;
        }

        CombustionAbilityUtil.foreheadCharge(world, CombustionAbilityUtil.forehead(bender), bender.player.method_5828(1.0F).method_1029(), 0.42F);
        CombustionAbilityUtil.beam(world, CombustionAbilityUtil.forehead(bender), target.method_5829().method_1005(), 3);
        CombustionAbilityUtil.targetMark(world, target.method_5829().method_1005(), 1.25);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_23116, class_3419.field_15248, 0.8F, 1.8F);

        // Chain and mastery are checked independently: radius 3.0 or 4.2 and damage 5 or 7.
        // Knockback is fixed at 1, which burst turns into a horizontal push of 1 and a lift of
        // 0.30.
        CombustionAbilityUtil.burst(world, bender, target.method_5829().method_1005(), AbilityUtil.has(bender, "volatileMarkChainI") ? 4.2 : 3.0, AbilityUtil.has(bender, "volatileMarkMastery") ? 7.0F : 5.0F, 1.0);
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }
}
