/*
 * Sends a lava hound construct along the player's aim, with stats scaled by charge and upgrades.
 * onCall follows the same steps as the other lava abilities here: upgrade and world checks, then a
 * charge from the hold time, then chi through chiCost. After that it calculates the stats and
 * spawns the hound. The hound's speed and age also feed the range estimate given to aimDirection.
 * Particles at the player's body and two sounds follow, and the ability is cleared only after a
 * successful cast.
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

/**
 * Sends a lava hound. It uses the same construct class as the fist, chosen by the HOUND variant
 * passed here, and is aimed with aimDirection's last argument set to true.
 */
public final class AbilityLavaHound implements Ability {
    @Override
    public void onCall(Bender bender, long deltaT) {
        if (!AbilityUtil.requireUpgrade(bender, "lavaHound")) {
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

        // Scale grows from 0.58 at zero charge to 1.25 at full charge.
        float scale = 0.58F + charge * 0.67F;
        // Example at charge 0.5: damage is 2.8 + 0.9 = 3.7 with no upgrades, and 3.6 + 1.25 = 4.85
        // with lavaCooling alone.
        float damage = (AbilityUtil.has(bender, "lavaCooling") ? 3.6F : 2.8F)
            + (AbilityUtil.has(bender, "lavaHoundFlamesI") ? 0.9F : 0.0F)
            + charge * (AbilityUtil.has(bender, "lavaCooling") ? 2.5F : 1.8F);
        // lavaFlowSpreadII takes precedence over lavaFlowSpreadI for both speed and age, and
        // lavaHoundPounceI adds to both.
        double speed = (AbilityUtil.has(bender, "lavaFlowSpreadII") ? 0.76 : AbilityUtil.has(bender, "lavaFlowSpreadI") ? 0.64 : 0.52)
            + (AbilityUtil.has(bender, "lavaHoundPounceI") ? 0.08 : 0.0)
            + charge * 0.10;
        // The int cast truncates the charge bonus: charge 0.5 adds 11.
        int age = (AbilityUtil.has(bender, "lavaFlowSpreadII") ? 58 : AbilityUtil.has(bender, "lavaFlowSpreadI") ? 48 : 38)
            + (AbilityUtil.has(bender, "lavaHoundPounceI") ? 8 : 0)
            + (int) (charge * 22.0F);
        // Example at charge 0.5 with no upgrades: speed 0.57 and age 49 give a range of 0.57 × 49
        // + 4 = 31.93.
        double range = speed * age + 4.0;
        LavaConstructEntity hound = new LavaConstructEntity(
            world,
            bender.player,
            LavaConstructEntity.HOUND,
            damage,
            speed,
            age,
            scale,
            LavaConstructEntity.aimDirection(bender.player, range, true)
        );
        world.method_8649(hound);
        // Particles start 0.8 above the player's position, and both their count and spread grow
        // with charge.
        AbilityUtil.particles(
            world,
            class_2398.field_11240,
            bender.player.method_19538().method_1031(0.0, 0.8, 0.0),
            14 + (int) (charge * 26.0F),
            0.32 + charge * 0.35,
            0.025
        );
        world.method_43128(
            null,
            bender.player.method_23317(),
            bender.player.method_23318(),
            bender.player.method_23321(),
            class_3417.field_14970,
            class_3419.field_15248,
            0.65F + charge * 0.20F,
            0.65F
        );
        // This second sound's pitch rises only slightly with charge, from 0.55 to 0.63.
        world.method_43128(
            null,
            bender.player.method_23317(),
            bender.player.method_23318(),
            bender.player.method_23321(),
            class_3417.field_14575,
            class_3419.field_15248,
            0.55F + charge * 0.20F,
            0.55F + charge * 0.08F
        );
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }

    private static float charge(long deltaT) {
        // The hold time is divided by 1400 and clamped to 0–1: 700 gives 0.5.
        return Math.min(1.0F, Math.max(0.0F, deltaT / 1400.0F));
    }

    private static float chiCost(Bender bender, float charge) {
        float base = AbilityUtil.has(bender, "obsidianSkin") ? 6.5F : 8.0F;
        float charged = AbilityUtil.has(bender, "obsidianSkin") ? 5.5F : 7.0F;
        // Example: at charge 0.5 the cost is 8 + 3.5 = 11.5, or 6.5 + 2.75 = 9.25 with
        // obsidianSkin.
        return base + charged * charge;
    }
}
