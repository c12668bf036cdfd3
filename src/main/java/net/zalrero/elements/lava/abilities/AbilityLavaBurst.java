/*
 * Fires a fan of lava projectiles from in front of the player when the ability is released. onCall
 * only runs if the bender has the lavaBurst upgrade and the player's world is a class_3218. It
 * turns the hold time into a 0–1 charge and pays chi through chiCost. It then uses projectileCount
 * and the upgrade checks to set the count, damage, speed and lifetime shared by every
 * LavaBurstProjectileEntity it spawns. Particles and two sounds follow, and the current ability is
 * cleared only after a successful cast.
 */
package net.zalrero.elements.lava.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.entities.LavaBurstProjectileEntity;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class AbilityLavaBurst implements Ability {
    @Override
    public void onCall(Bender bender, long deltaT) {
        if (!AbilityUtil.requireUpgrade(bender, "lavaBurst")) {
            return;
        }
        if (!(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }
        float charge = charge(deltaT);
        // Chi is paid before anything spawns; a failed spend returns without clearing the current
        // ability.
        if (!AbilityUtil.spend(bender, chiCost(bender, charge))) {
            return;
        }

        int count = projectileCount(bender, charge);
        // Example: at charge 0.5 without lavaSurgeSpeedII, damage is 3.0 + 0.6 = 3.6.
        float damage = (AbilityUtil.has(bender, "lavaSurgeSpeedII") ? 3.7F : 3.0F) + charge * 1.2F;
        float speed = (AbilityUtil.has(bender, "lavaSurgeSpeedI") ? 1.18F : 1.0F) + charge * 0.22F;
        int maxAge = AbilityUtil.has(bender, "lavaOrbRangeI") ? 42 : 34;
        class_243 look = bender.player.method_5828(1.0F).method_1029();
        // side is built from look's horizontal components with one negated, so it lies flat and is
        // perpendicular to look. When look is nearly vertical those components vanish, so the
        // check below swaps in a fixed axis rather than normalising a zero vector.
        class_243 side = new class_243(-look.field_1350, 0.0, look.field_1352);
        if (side.method_1027() < 0.00001) {
            side = new class_243(1.0, 0.0, 0.0);
        }
        side = side.method_1029();
        // up is derived from side and look; together with look they form the frame that each
        // projectile's direction is bent within.
        class_243 up = side.method_1036(look).method_1029();
        class_243 origin = bender.player.method_33571()
            .method_1019(look.method_1021(1.1))
            .method_1031(0.0, -0.12, 0.0);

        for (int index = 0; index < count; index++) {
            // The offset centres the fan on look: count 3 gives -1, 0, 1, and count 2 gives -0.5,
            // 0.5.
            double offset = index - (count - 1) / 2.0;
            // Sideways bend per unit of offset grows from 0.035 at zero charge to 0.07 at full
            // charge. The vertical tilt flips sign with index parity and scales with |offset|, so
            // a centre shot at offset 0 gets none.
            class_243 direction = look
                .method_1019(side.method_1021(offset * (0.035 + charge * 0.035)))
                .method_1019(up.method_1021((index % 2 == 0 ? 0.016 : -0.016) * Math.abs(offset)))
                .method_1029();
            LavaBurstProjectileEntity projectile = new LavaBurstProjectileEntity(
                world,
                bender.player,
                origin.method_1019(side.method_1021(offset * 0.11)),
                direction,
                damage,
                speed,
                maxAge
            );
            world.method_8649(projectile);
        }

        AbilityUtil.particles(world, class_2398.field_11240, origin, 14 + count * 4, 0.18 + charge * 0.18, 0.035);
        AbilityUtil.particles(world, class_2398.field_11239, origin, 4 + count, 0.12 + charge * 0.12, 0.01);
        world.method_43128(
            null,
            bender.player.method_23317(),
            bender.player.method_23318(),
            bender.player.method_23321(),
            class_3417.field_15013,
            class_3419.field_15248,
            0.55F + charge * 0.20F,
            1.25F + charge * 0.20F
        );
        world.method_43128(
            null,
            bender.player.method_23317(),
            bender.player.method_23318(),
            bender.player.method_23321(),
            class_3417.field_14970,
            class_3419.field_15248,
            0.45F + count * 0.03F,
            1.55F
        );
        // Only this path clears the current ability; every early return above leaves it set.
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }

    private static float charge(long deltaT) {
        // The hold time is divided by 1300 and clamped: 650 gives 0.5, 2600 gives 1, and a
        // negative value gives 0.
        return Math.min(1.0F, Math.max(0.0F, deltaT / 1300.0F));
    }

    private static int projectileCount(Bender bender, float charge) {
        // The highest upgrade wins: lavaOrbVolleyI gives 9, else lavaLaunch gives 7, else 5.
        int max = AbilityUtil.has(bender, "lavaOrbVolleyI") ? 9 : AbilityUtil.has(bender, "lavaLaunch") ? 7 : 5;
        // At charge 0.8 or more the full max fires. From 0.4 to 0.8 it is max minus 2 but at least
        // 3 (5→3, 7→5, 9→7), and below 0.4 it is always 2.
        if (charge >= 0.8F) {
            return max;
        }
        if (charge >= 0.4F) {
            return Math.max(3, max - 2);
        }
        return 2;
    }

    private static float chiCost(Bender bender, float charge) {
        float base = AbilityUtil.has(bender, "lavaLaunchRangeI") ? 4.0F : 5.0F;
        float charged = AbilityUtil.has(bender, "lavaLaunchRangeI") ? 5.0F : 6.5F;
        // Example: at charge 0.5 the cost is 5 + 3.25 = 8.25, or 4 + 2.5 = 6.5 with
        // lavaLaunchRangeI.
        return base + charged * charge;
    }
}
