/*
 * Static helpers for the Combustion abilities: targeting, aim and origin points, visual spawning
 * and the burst damage routine. target and aimPoint both start from the eye and look direction.
 * target picks the nearest living entity near the look ray, while aimPoint returns what the ray
 * hits or its far end. The visual helpers only spawn CombustionEffectVisualEntity or
 * CombustionBeamVisualEntity instances. burst is the one helper that deals damage, knockback and
 * scorch, and no method holds state.
 */
package net.zalrero.elements.combustion.abilities;

import dev.saperate.elementals.data.Bender;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.entities.CombustionBeamVisualEntity;
import net.zalrero.entities.CombustionEffectVisualEntity;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

final class CombustionAbilityUtil {
    private CombustionAbilityUtil() {
    }

    static Optional<class_1309> target(Bender bender, double range) {
        class_243 eye = bender.player.method_33571();
        class_243 direction = bender.player.method_5828(1.0F).method_1029();
        // Broad phase: the player's box is stretched range blocks along the look and grown by 2 on
        // every side, so the tests below only see entities in that region.
        class_238 box = bender.player.method_5829().method_18804(direction.method_1021(range)).method_1014(2.0);

        return bender.player.method_37908().method_8390(
                class_1309.class,
                box,
                entity -> entity != bender.player && entity.method_5805()
            ).stream()
            .filter(entity -> entity.method_5829().method_1014(0.7).method_992(eye, eye.method_1019(direction.method_1021(range))).isPresent()
                || isInCone(eye, direction, entity))
            .min(Comparator.comparingDouble(entity -> entity.method_5858(bender.player)));
    }

    private static boolean isInCone(class_243 eye, class_243 direction, class_1309 entity) {
        class_243 delta = entity.method_5829().method_1005().method_1020(eye);
        // The center must differ from the eye, and the unit vector to it must have a dot product
        // above 0.94 with the look, i.e. lie within about 20 degrees of the look direction.
        return delta.method_1027() > 0.00001 && delta.method_1029().method_1026(direction) > 0.94;
    }

    static class_243 aimPoint(Bender bender, double range) {
        // Fluids are not hit (last argument false); any non-miss result returns its hit position.
        class_239 hit = bender.player.method_5745(range, 1.0F, false);
        if (hit.method_17783() != class_239.class_240.field_1333) {
            return hit.method_17784();
        }
        // On a miss it returns the point range blocks from the eye along the look.
        return bender.player.method_33571().method_1019(bender.player.method_5828(1.0F).method_1029().method_1021(range));
    }

    static class_243 forehead(Bender bender) {
        class_243 look = bender.player.method_5828(1.0F).method_1029();
        // A third of a block ahead of the eye and 0.08 above it.
        return bender.player.method_33571().method_1019(look.method_1021(0.33)).method_1031(0.0, 0.08, 0.0);
    }

    /**
     * Uses CHARGE with size 0.25 + 0.42*charge, e.g. 0.67 at full charge.
     */
    static void foreheadCharge(class_3218 world, class_243 center, class_243 direction, float charge) {
        world.method_8649(new CombustionEffectVisualEntity(world, center.field_1352, center.field_1351, center.field_1350, CombustionEffectVisualEntity.CHARGE, 0.25F + charge * 0.42F, charge));
    }

    static void beam(class_3218 world, class_243 start, class_243 end, int particleStride) {
        // Uses a fixed charge of 0.45 for callers that have no charge value.
        beam(world, start, end, particleStride, 0.45F);
    }

    static void beam(class_3218 world, class_243 start, class_243 end, int particleStride, float charge) {
        class_243 delta = end.method_1020(start);
        // If start and end are closer than about 0.003, nothing is spawned.
        if (delta.method_1027() < 0.00001) {
            return;
        }

        world.method_8649(new CombustionBeamVisualEntity(world, start, end, charge));
    }

    static void burst(class_3218 world, Bender bender, class_243 center, double radius, float damage, double knockback) {
        combustionExplosion(world, center, radius, true);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15248, 1.25F, 1.55F);
        // Cube query with half-extent radius, which the filter then trims to a sphere of that
        // radius around center.
        List<class_1309> targets = world.method_8390(
            class_1309.class,
            class_238.method_30048(center, radius * 2.0, radius * 2.0, radius * 2.0),
            entity -> entity != bender.player && entity.method_5805() && entity.method_5707(center) <= radius * radius
        );

        for (class_1309 entity : targets) {
            entity.method_5643(world.method_48963().method_48831(), damage);
            // The push points away from center with length knockback, and the lift is 0.22 + 0.08
            // * knockback, e.g. 0.30 at knockback 1; every listed entity also takes damage and
            // scorch.
            class_243 push = entity.method_19538().method_1020(center).method_1029().method_1021(knockback);
            entity.method_5762(push.field_1352, 0.22 + knockback * 0.08, push.field_1350);
            AbilityUtil.scorch(entity, 90, 1);
        }
    }

    /**
     * Uses EXPLOSION with intensity min(1, radius/3.2): radius 1.6 gives 0.5, and 3.2 or more
     * saturates at 1.
     */
    static void combustionExplosion(class_3218 world, class_243 center, double radius, boolean smoke) {
        world.method_8649(new CombustionEffectVisualEntity(world, center.field_1352, center.field_1351, center.field_1350, CombustionEffectVisualEntity.EXPLOSION, (float) radius, Math.min(1.0F, (float) radius / 3.2F)));
    }

    /**
     * Uses SHOCKWAVE with intensity min(1, radius/7): 4.6 gives about 0.66.
     */
    static void shockwave(class_3218 world, class_243 center, double radius) {
        world.method_8649(new CombustionEffectVisualEntity(world, center.field_1352, center.field_1351, center.field_1350, CombustionEffectVisualEntity.SHOCKWAVE, (float) radius, Math.min(1.0F, (float) radius / 7.0F)));
    }

    /**
     * targetMark and cataclysmField use MARK and CATACLYSM with fixed intensities of 0.85 and 1.0.
     */
    static void targetMark(class_3218 world, class_243 center, double radius) {
        world.method_8649(new CombustionEffectVisualEntity(world, center.field_1352, center.field_1351, center.field_1350, CombustionEffectVisualEntity.MARK, (float) radius, 0.85F));
    }

    static void cataclysmField(class_3218 world, class_243 center, double radius) {
        world.method_8649(new CombustionEffectVisualEntity(world, center.field_1352, center.field_1351, center.field_1350, CombustionEffectVisualEntity.CATACLYSM, (float) radius, 1.0F));
    }
}
