/*
 * Helpers shared by the element abilities: charging chi, checking unlocked upgrades, picking a
 * target or block the player is looking at, and placing blocks and effects. The block placers have
 * three kinds. Plain ones overwrite only air or replaceable blocks. Temporary ones hand off to
 * ReforgedGameplay on a server world. Tracked ones record each overwritten state in a caller-owned
 * map so that clearTracked can restore them later. Most placers first pass the position through
 * ReforgedGameplay.surfacePlacement and do nothing when it returns null.
 */
package net.zalrero.elements.common;

import dev.saperate.elementals.data.Bender;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.zalrero.gameplay.ReforgedGameplay;
import net.zalrero.registry.ModBlocks;
import net.zalrero.registry.ModEffects;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3965;

public final class AbilityUtil {
    private AbilityUtil() {
    }

    /**
     * Returns whether reduceChi succeeded; on failure it also clears the bender's current ability,
     * so callers can simply abort the cast on false.
     */
    public static boolean spend(Bender bender, float chi) {
        if (!bender.reduceChi(chi)) {
            bender.setCurrAbility(null);
            return false;
        }
        return true;
    }

    /**
     * iceGauntlet and iceArmor act as aliases: asking for either one succeeds if the other is
     * unlocked. Every other name goes straight to canUseUpgrade.
     */
    public static boolean has(Bender bender, String upgrade) {
        if ("iceGauntlet".equals(upgrade) && bender.plrData.canUseUpgrade("iceArmor")) {
            return true;
        }
        if ("iceArmor".equals(upgrade) && bender.plrData.canUseUpgrade("iceGauntlet")) {
            return true;
        }
        return bender.plrData.canUseUpgrade(upgrade);
    }

    /**
     * When locked, shows the ability_locked message with the translated upgrade name (the second
     * method_7353 argument is true) and clears the current ability before returning false.
     */
    public static boolean requireUpgrade(Bender bender, String upgrade) {
        if (has(bender, upgrade)) {
            return true;
        }
        bender.player.method_7353(class_2561.method_43469("message.zalrero.ability_locked", class_2561.method_43471("upgrade.elementals." + upgrade)), true);
        bender.setCurrAbility(null);
        return false;
    }

    /**
     * Always 0 or 1, because upgrades are only checked as unlocked or not.
     */
    public static int level(Bender bender, String upgrade) {
        return has(bender, upgrade) ? 1 : 0;
    }

    /**
     * Among living entities other than the player, keeps those whose score is at least cone and
     * returns the one minimizing method_5858 against the player. Empty when none qualify.
     */
    public static Optional<class_1309> findLookTarget(Bender bender, double range, double cone) {
        class_1937 world = bender.player.method_37908();
        class_243 eye = bender.player.method_33571();
        class_243 look = bender.player.method_5828(1.0F).method_1029();
        // The search box is the player's box stretched range blocks along the look direction and
        // grown by 2 on every side, so targets just off the line are still collected.
        class_238 box = bender.player.method_5829().method_18804(look.method_1021(range)).method_1014(2.0D);
        return world.method_8390(class_1309.class, box, entity -> entity != bender.player && entity.method_5805())
                .stream()
                .map(entity -> new TargetCandidate(entity, score(eye, look, entity)))
                .filter(candidate -> candidate.score >= cone)
                .min(Comparator.comparingDouble(candidate -> candidate.entity.method_5858(bender.player)))
                .map(candidate -> candidate.entity);
    }

    /**
     * Score is the dot product of two unit vectors, so 0.84 keeps targets whose centre lies within
     * about 33 degrees of the look direction.
     */
    public static Optional<class_1309> findLookTarget(Bender bender, double range) {
        return findLookTarget(bender, range, 0.84D);
    }

    public static void placeIfAir(class_1937 world, class_2338 pos, class_2248 block) {
        class_2338 placementPos = ReforgedGameplay.surfacePlacement(world, pos);
        if (placementPos == null) {
            return;
        }
        // Only air or replaceable states are overwritten; solid blocks at the surface position are
        // left untouched.
        if (world.method_8320(placementPos).method_26215() || world.method_8320(placementPos).method_45474()) {
            world.method_8501(placementPos, block.method_9564());
        }
    }

    public static void placeColumn(class_1937 world, class_2338 base, class_2248 block, int height) {
        for (int y = 0; y < height; y++) {
            placeIfAir(world, base.method_10086(y), block);
        }
    }

    /**
     * Fills a flat circle by the test x²+z² ≤ radius². For example, radius 2 gives 13 positions,
     * and radius 0 gives only the centre.
     */
    public static void placeDisc(class_1937 world, class_2338 center, class_2248 block, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    placeIfAir(world, center.method_10069(x, 0, z), block);
                }
            }
        }
    }

    /**
     * Does nothing unless the world is a server world, so calls made on the client are silently
     * ignored.
     */
    public static void placeTemporaryIce(class_1937 world, class_2338 pos, class_2248 block, int ticks) {
        if (world instanceof class_3218 serverWorld) {
            ReforgedGameplay.placeTemporary(serverWorld, pos, block, ticks);
        }
    }

    /**
     * Same as placeTemporaryIce but delegates to placeTemporaryExact, which takes pos as given.
     */
    public static void placeTemporaryIceExact(class_1937 world, class_2338 pos, class_2248 block, int ticks) {
        if (world instanceof class_3218 serverWorld) {
            ReforgedGameplay.placeTemporaryExact(serverWorld, pos, block, ticks);
        }
    }

    /**
     * Returns true only when the block was set. A position already holding block counts as
     * placeable, so re-casting over one's own ice still succeeds.
     */
    public static boolean placeTracked(class_1937 world, class_2338 pos, class_2248 block, Map<class_2338, class_2680> tracked) {
        if (world instanceof class_3218 serverWorld) {
            class_2338 placementPos = ReforgedGameplay.surfacePlacement(world, pos);
            if (placementPos == null) {
                return false;
            }
            class_2680 currentState = world.method_8320(placementPos);
            if (!currentState.method_26215() && !currentState.method_45474() && !currentState.method_27852(block)) {
                return false;
            }
            // putIfAbsent keeps the first recorded state, so placing twice at one spot never
            // replaces the real original with the ability's own block. The key is stored via
            // method_10062, keeping the caller's position object out of the map.
            tracked.putIfAbsent(placementPos.method_10062(), currentState);
            serverWorld.method_8652(placementPos, block.method_9564(), 3);
            return true;
        }
        return false;
    }

    /**
     * Like placeTracked but skips surfacePlacement and uses pos exactly.
     */
    public static boolean placeTrackedExact(class_1937 world, class_2338 pos, class_2248 block, Map<class_2338, class_2680> tracked) {
        if (world instanceof class_3218 serverWorld) {
            class_2680 currentState = world.method_8320(pos);
            if (!currentState.method_26215() && !currentState.method_45474() && !currentState.method_27852(block)) {
                return false;
            }
            tracked.putIfAbsent(pos.method_10062(), currentState);
            serverWorld.method_8652(pos, block.method_9564(), 3);
            return true;
        }
        return false;
    }

    /**
     * Writes each recorded original state back with flag 3 and then empties the map, so the same
     * map can be reused for the next cast. With a trackedMap, restoration follows placement order.
     */
    public static void clearTracked(class_3218 world, Map<class_2338, class_2680> tracked) {
        for (Map.Entry<class_2338, class_2680> entry : tracked.entrySet()) {
            world.method_8652(entry.getKey(), entry.getValue(), 3);
        }
        tracked.clear();
    }

    /**
     * Builds count lateral columns along facing.method_10170, each extending depth blocks along
     * facing.method_10153. Total size is count × depth.
     */
    public static List<class_2338> forwardArc(class_2338 center, class_2350 facing, int count, int depth) {
        List<class_2338> positions = new ArrayList<>();
        class_2350 side = facing.method_10170();
        // Centres the row. count 5 gives offsets -2..2; an even count leans one way, e.g. count 4
        // gives -1..2.
        int start = -((count - 1) / 2);
        for (int index = 0; index < count; index++) {
            int offset = start + index;
            for (int step = 0; step < depth; step++) {
                positions.add(center.method_10079(side, offset).method_10079(facing.method_10153(), step));
            }
        }
        return positions;
    }

    /**
     * Uses one spread value for all three axes; runs only on a server world.
     */
    public static void particles(class_1937 world, class_2394 effect, class_243 pos, int count, double spread, double speed) {
        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(effect, pos.field_1352, pos.field_1351, pos.field_1350, count, spread, spread, spread, speed);
        }
    }

    public static void frostbite(class_1309 target, int duration, int amplifier) {
        target.method_6092(new class_1293(ModEffects.FROSTBITE, duration, amplifier));
        // The second effect's level is amplifier+1 clamped to 1..3. Amplifier 0 gives 1, and
        // amplifier 5 gives 3.
        target.method_6092(new class_1293(class_1294.field_5909, duration, class_3532.method_15340(amplifier + 1, 1, 3)));
    }

    public static void scorch(class_1309 target, int duration, int amplifier) {
        target.method_6092(new class_1293(ModEffects.SCORCHED, duration, amplifier));
        // The second effect is clamped to 0..2, and method_5639 gets 3 + amplifier, e.g. 5 for
        // amplifier 2.
        target.method_6092(new class_1293(class_1294.field_5911, duration, class_3532.method_15340(amplifier, 0, 2)));
        target.method_5639(3.0F + amplifier);
    }

    /**
     * Either iceShardMastery or iceDome switches all ice abilities to CRYSTAL_FROST.
     */
    public static class_2248 iceBlock(Bender bender) {
        return has(bender, "iceShardMastery") || has(bender, "iceDome") ? ModBlocks.CRYSTAL_FROST : ModBlocks.GLACIAL_ICE;
    }

    public static class_2248 lavaBlock(Bender bender) {
        return has(bender, "obsidianSkin") ? ModBlocks.VOLCANIC_GLASS : ModBlocks.MOLTEN_ROCK;
    }

    /**
     * Ray hits are mapped to a free spot. A top face uses the block above, a horizontal face uses
     * the neighbour on that side, and a bottom face uses the hit block. A miss uses the point at
     * full range along the look. Empty if surfacePlacement returns null.
     */
    public static Optional<class_2338> lookPlacement(Bender bender, double range) {
        class_239 result = bender.player.method_5745(range, 1.0F, false);
        if (result instanceof class_3965 hit && hit.method_17783() != class_239.class_240.field_1333) {
            class_2338 pos = hit.method_17777();
            class_2350 side = hit.method_17780();
            if (side == class_2350.field_11036) {
                return Optional.ofNullable(ReforgedGameplay.surfacePlacement(bender.player.method_37908(), pos.method_10084()));
            }
            if (side.method_10166().method_10179()) {
                return Optional.ofNullable(ReforgedGameplay.surfacePlacement(bender.player.method_37908(), pos.method_10093(side)));
            }
            return Optional.ofNullable(ReforgedGameplay.surfacePlacement(bender.player.method_37908(), pos));
        }
        class_243 end = bender.player.method_33571().method_1019(bender.player.method_5828(1.0F).method_1029().method_1021(range));
        return Optional.ofNullable(ReforgedGameplay.surfacePlacement(bender.player.method_37908(), class_2338.method_49638(end)));
    }

    /**
     * A LinkedHashMap so that clearTracked restores blocks in the order they were first placed.
     */
    public static LinkedHashMap<class_2338, class_2680> trackedMap() {
        return new LinkedHashMap<>();
    }

    private static double score(class_243 eye, class_243 look, class_1309 entity) {
        class_243 toTarget = entity.method_5829().method_1005().method_1020(eye);
        // A target centred within 0.01 of the eye has no usable direction; -1 fails any cone of -1
        // or above.
        if (toTarget.method_1027() <= 0.0001D) {
            return -1.0D;
        }
        return toTarget.method_1029().method_1026(look);
    }

    private record TargetCandidate(class_1309 entity, double score) {
    }
}
