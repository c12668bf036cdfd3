/*
 * Launches a single lava fist construct along the player's aim, with size, damage, speed and
 * lifetime rising with charge and upgrades. onCall checks the lavaFist upgrade and the world type,
 * turns the hold time into a charge, and pays chiCost. It then computes the stats and spawns a
 * LavaConstructEntity of the FIST variant. The aim comes from LavaConstructEntity.aimDirection,
 * which is given a range built from the same speed and age and false as its last argument.
 * Particles ahead of the player and two sounds follow before the ability is cleared.
 */
package net.zalrero.elements.lava.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.entities.LavaConstructEntity;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class AbilityLavaFist implements Ability {
    @Override
    public void onCall(Bender bender, long deltaT) {
        if (!AbilityUtil.requireUpgrade(bender, "lavaFist")) {
            return;
        }
        if (!(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }
        float charge = charge(deltaT);
        // A failed spend returns without clearing the current ability.
        if (!AbilityUtil.spend(bender, chiCost(bender, charge))) {
            return;
        }

        // Scale runs from 0.42 at zero charge with no upgrades up to 1.73 at full charge with both
        // size upgrades.
        float scale = 0.42F
            + charge * 0.95F
            + (AbilityUtil.has(bender, "lavaFistSizeI") ? 0.16F : 0.0F)
            + (AbilityUtil.has(bender, "lavaFistSizeII") ? 0.20F : 0.0F);
        // lavaBurstDamageI raises both the base and the charge factor. At charge 0.5 damage is 4.4
        // + 1.6 = 6.0 without it, or 5.8 + 2.1 = 7.9 with it.
        float damage = (AbilityUtil.has(bender, "lavaBurstDamageI") ? 5.8F : 4.4F) + charge * (AbilityUtil.has(bender, "lavaBurstDamageI") ? 4.2F : 3.2F);
        double speed = (AbilityUtil.has(bender, "lavaBurstRangeII") ? 0.90 : AbilityUtil.has(bender, "lavaBurstRangeI") ? 0.78 : 0.66)
            + charge * 0.12
            + (AbilityUtil.has(bender, "lavaFistMomentumI") ? 0.08 : 0.0);
        // The charge bonus is truncated by the int cast: charge 0.5 adds 7 and full charge adds
        // 14.
        int age = (AbilityUtil.has(bender, "lavaBurstRangeII") ? 42 : AbilityUtil.has(bender, "lavaBurstRangeI") ? 36 : 30)
            + (AbilityUtil.has(bender, "lavaFistMomentumI") ? 6 : 0)
            + (int) (charge * 14.0F);
        // The range passed to aimDirection is speed times age plus 4. Example: at full charge with
        // no upgrades it is 0.78 × 44 + 4 = 38.32.
        double range = speed * age + 4.0;
        LavaConstructEntity fist = new LavaConstructEntity(
            world,
            bender.player,
            LavaConstructEntity.FIST,
            damage,
            speed,
            age,
            scale,
            LavaConstructEntity.aimDirection(bender.player, range, false)
        );
        world.method_8649(fist);
        AbilityUtil.particles(
            world,
            class_2398.field_11239,
            bender.player.method_33571().method_1019(bender.player.method_5828(1.0F).method_1021(1.4)),
            8 + (int) (charge * 20.0F),
            0.20 + charge * 0.24,
            0.03
        );
        // Volume rises and pitch falls with charge; the pitch goes from 0.75 at zero charge to
        // 0.57 at full charge.
        world.method_43128(
            null,
            bender.player.method_23317(),
            bender.player.method_23318(),
            bender.player.method_23321(),
            class_3417.field_15013,
            class_3419.field_15248,
            0.75F + charge * 0.25F,
            0.75F - charge * 0.18F
        );
        world.method_43128(
            null,
            bender.player.method_23317(),
            bender.player.method_23318(),
            bender.player.method_23321(),
            class_3417.field_23116,
            class_3419.field_15248,
            0.45F + charge * 0.20F,
            0.55F
        );
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }

    private static float charge(long deltaT) {
        // The hold time is divided by 1500 and clamped to 0–1, so 750 gives 0.5.
        return Math.min(1.0F, Math.max(0.0F, deltaT / 1500.0F));
    }

    private static float chiCost(Bender bender, float charge) {
        float base = AbilityUtil.has(bender, "lavaBurstMastery") ? 5.5F : 7.0F;
        float charged = AbilityUtil.has(bender, "lavaBurstMastery") ? 6.0F : 8.0F;
        // Example: at charge 0.5 the cost is 7 + 4 = 11, or 5.5 + 3 = 8.5 with lavaBurstMastery.
        return base + charged * charge;
    }
}
