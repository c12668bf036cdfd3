/*
 * Traps a living entity, or a looked-at spot, inside a cage of ice blocks and keeps it there while
 * the bender pays chi each tick. The first call picks a target, builds the cage, charges the
 * opening cost and registers a PrisonState as background data. onBackgroundTick then charges
 * upkeep, checks distance, death and idleness, pins the target and pulses frost. Calling the
 * ability again, pressing any ability or removing it goes through releasePrison, which restores
 * the blocks recorded while building and drops the background entry.
 */
package net.zalrero.elements.ice.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.gameplay.ReforgedGameplay;
import net.zalrero.registry.ModBlocks;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3959;

public final class AbilityIcePrison implements Ability {
    private static final double BASE_RANGE = 18.0;
    private static final double RANGE_I = 24.0;
    private static final double RANGE_II = 30.0;
    /**
     * Cages with fewer placed blocks than this are undone. An unobstructed cage with radius 1 and
     * height 3 places 32 blocks: eight wall cells on each of four layers.
     */
    private static final int MIN_STRUCTURE_BLOCKS = 10;

    @Override
    public void onCall(Bender bender, long deltaT) {
        // A call while the prison is already running acts as a toggle and tears it down.
        if (bender.isAbilityInBackground(this)) {
            releasePrison(bender);
            bender.setCurrAbility(null);
            return;
        }
        if (!AbilityUtil.requireUpgrade(bender, "icePrison")) {
            return;
        }
        if (!(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }

        PrisonConfig config = PrisonConfig.from(bender);
        Optional<class_1309> target = findTarget(bender, config.range);
        // An entity's position is preferred. The look placement is used only when no entity
        // qualifies, which gives a prison with a null target.
        class_2338 anchor = target.map(entity -> resolveAnchor(world, entity))
                .orElseGet(() -> AbilityUtil.lookPlacement(bender, config.range).orElse(null));
        if (anchor == null) {
            bender.player.method_7353(class_2561.method_43471("message.zalrero.ice_prison.no_target"), true);
            bender.setCurrAbility(null);
            return;
        }

        // The tracked map's values are what clearPrisonBlocks later writes back at each key.
        PrisonState state = new PrisonState(target.orElse(null), anchor, config, AbilityUtil.trackedMap());
        buildPrison(world, bender, state);
        // Checked before charging, so a blocked site costs no chi and leaves no blocks behind.
        if (state.placedBlocks.size() < MIN_STRUCTURE_BLOCKS) {
            clearPrisonBlocks(world, state);
            bender.player.method_7353(class_2561.method_43471("message.zalrero.ice_prison.blocked"), true);
            bender.setCurrAbility(null);
            return;
        }
        // Because the cage is built first, a refused payment must undo it. No message is sent in
        // that case.
        if (!AbilityUtil.spend(bender, config.initialChiCost)) {
            clearPrisonBlocks(world, state);
            return;
        }

        if (state.target != null) {
            holdTarget(state);
            applyCold(bender, state, config.openingFrostTicks);
        }
        // The state serves both as background data for the per-tick callback and as the current
        // ability.
        bender.addBackgroundAbility(this, state);
        bender.setCurrAbility(this);
        AbilityUtil.particles(world, class_2398.field_28013,
                class_243.method_24953(anchor).method_1031(0, 1.2, 0), config.fortress ? 44 : 30, 0.42, 0.025);
    }

    @Override
    public void onRemove(Bender bender) {
        releasePrison(bender);
    }

    @Override
    public void onBackgroundTick(Bender bender, Object data) {
        if (!(data instanceof PrisonState state) || !(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }
        // Upkeep is charged every tick before any other check: 0.14, or 0.09 with the efficiency
        // upgrade.
        if (!AbilityUtil.spend(bender, state.config.sustainChiCost)) {
            releasePrison(bender);
            bender.setCurrAbility(null);
            return;
        }
        if (shouldBreakRange(bender, state)) {
            releasePrison(bender);
            bender.setCurrAbility(null);
            return;
        }

        // Each consecutive tick where isHolding(3) is false counts as idle. With the base grace of
        // 80 the prison ends on the 81st such tick, and any held tick resets the count.
        if (!bender.isHolding(3)) {
            state.idleTicks++;
            if (state.idleTicks > state.config.releaseGraceTicks) {
                releasePrison(bender);
                bender.setCurrAbility(null);
                return;
            }
        } else {
            state.idleTicks = 0;
        }

        if (state.target != null) {
            holdTarget(state);
            // Pulses follow absolute world time, so the delay before the first pulse depends on
            // when the cage formed rather than being fixed.
            if (world.method_8510() % state.config.coldPulseInterval == 0L) {
                applyCold(bender, state, state.config.pulseFrostTicks);
            }
        }
        // Ambient particles appear every fifth world tick, on the target if there is one,
        // otherwise above the anchor.
        if (world.method_8510() % 5L == 0L) {
            class_243 particlePos = state.target != null ? state.target.method_5829().method_1005()
                    : class_243.method_24953(state.anchor).method_1031(0, 1.0, 0);
            AbilityUtil.particles(world, class_2398.field_28013, particlePos,
                    state.config.fortress ? 10 : 6, 0.18, 0.01);
        }
    }

    @Override
    public void onRightClick(Bender bender, boolean pressed) {
    }

    @Override
    public void onAbilityPress(Bender bender, int index) {
        // Any ability press, whatever its index, ends the prison.
        releasePrison(bender);
        bender.setCurrAbility(null);
    }

    private static boolean shouldBreakRange(Bender bender, PrisonState state) {
        // A dead target ends the prison at once.
        if (state.target != null && !state.target.method_5805()) {
            return true;
        }
        class_243 focus = state.target != null ? state.target.method_19538() : class_243.method_24953(state.anchor);
        // Squared distances avoid a square root. With the base 18-block range the limit is 324, so
        // the bender must stay within 18 blocks of the target, or of the anchor's center.
        return bender.player.method_19538().method_1025(focus) > state.config.maxDistanceSquared;
    }

    private static void buildPrison(class_3218 world, Bender bender, PrisonState state) {
        class_2248 block = AbilityUtil.iceBlock(bender);
        class_2338 center = state.anchor;
        int radius = state.config.radius;
        int height = state.config.height;
        // Scans a square of side 2 * radius + 1 around the anchor. Only its outer ring is wall;
        // gates sit midway along each side and corners at its four ends.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                boolean wall = Math.abs(x) == radius || Math.abs(z) == radius;
                boolean corner = Math.abs(x) == radius && Math.abs(z) == radius;
                boolean gate = wall && (x == 0 || z == 0);
                for (int y = 0; y <= height; y++) {
                    if (shouldPlaceCageBlock(state.config, wall, corner, gate, x, y, z)) {
                        AbilityUtil.placeTrackedExact(world, center.method_10069(x, y, z), block, state.placedBlocks);
                    }
                }
                // Fortified cages add spike blocks one layer above the top, over each corner and
                // gate: eight in all.
                if (state.config.fortress && (corner || gate)) {
                    AbilityUtil.placeTrackedExact(world, center.method_10069(x, height + 1, z),
                            ModBlocks.ICE_SPIKES, state.placedBlocks);
                }
            }
        }
    }

    private static boolean shouldPlaceCageBlock(PrisonConfig config, boolean wall, boolean corner,
                                                boolean gate, int x, int y, int z) {
        if (!wall) {
            return false;
        }
        // Bottom and top layers get the full wall ring; the layers between keep only
        // corners and gates, plus every other layer when fortified.
        if (y == 0 || y == config.height) {
            return Math.abs(x) + Math.abs(z) > 0;
        }
        // With radius 1, every wall cell is a corner or a gate, so the ring is full on every
        // layer. Gaps appear only at radius 2, on odd middle layers.
        return corner || gate || config.fortress && y % 2 == 0;
    }

    private static void holdTarget(PrisonState state) {
        if (state.target == null) {
            return;
        }
        // The bottom center of the anchor block, raised by 0.08.
        class_243 center = class_243.method_24955(state.anchor).method_1031(0, 0.08, 0);
        class_243 pos = state.target.method_19538();
        class_243 horizontalPull = new class_243(center.field_1352 - pos.field_1352, 0, center.field_1350 - pos.field_1350);
        // A squared horizontal offset above 0.45 (about 0.67 blocks) moves the target straight to
        // the center at its own height. Between 0.015 and 0.45 it is nudged 0.08 toward the
        // center, so a target 0.5 blocks off (0.25) gets the nudge.
        if (horizontalPull.method_1027() > 0.45) {
            state.target.method_5859(center.field_1352, state.target.method_23318(), center.field_1350);
        } else if (horizontalPull.method_1027() > 0.015) {
            state.target.method_5762(horizontalPull.method_1029().method_1021(0.08).field_1352, 0,
                    horizontalPull.method_1029().method_1021(0.08).field_1350);
        }

        // Upward velocity is clamped to zero so the target cannot rise out, while falling is kept.
        // Horizontal speed is cut to 18% on every call.
        double verticalVelocity = Math.min(state.target.method_18798().field_1351, 0.0);
        state.target.method_18800(state.target.method_18798().field_1352 * 0.18, verticalVelocity,
                state.target.method_18798().field_1350 * 0.18);
        // Marks the velocity as changed so it is sent to clients.
        state.target.field_6037 = true;
    }

    private static void applyCold(Bender bender, PrisonState state, int duration) {
        // Frost needs the frostbite upgrade as well as a target.
        if (state.target == null || !AbilityUtil.has(bender, "frostbite")) {
            return;
        }
        AbilityUtil.frostbite(state.target, duration, state.config.frostAmplifier);
        // The extra effect lasts half the frost duration, but at least 30 ticks: the 90-tick
        // opening gives 45, and a 50-tick pulse gives 30. Its flags hide particles and keep the
        // icon.
        state.target.method_6092(new class_1293(class_1294.field_5901, Math.max(30, duration / 2),
                state.config.fortress ? 1 : 0, false, false, true));
    }

    private static Optional<class_1309> findTarget(Bender bender, double range) {
        class_1937 world = bender.player.method_37908();
        class_243 eye = bender.player.method_33571();
        class_243 look = bender.player.method_5828(1.0f).method_1029();
        class_243 end = eye.method_1019(look.method_1021(range));
        // The search box is the player's box stretched along the aim by range and grown by 4 on
        // every side, so it covers the whole ray. Candidates must be alive, not spectators, not
        // the bender and in line of sight, and the lowest score wins.
        class_238 searchBox = bender.player.method_5829()
                .method_18804(look.method_1021(range)).method_1014(4.0);
        return world.method_8390(class_1309.class, searchBox, entity -> entity != bender.player
                        && entity.method_5805()
                        && !entity.method_7325()
                        && hasLineOfSight(world, eye, entity))
                .stream()
                .map(entity -> scoreTarget(entity, eye, look, end, range))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .min(Comparator.comparingDouble(TargetCandidate::score))
                .map(TargetCandidate::entity);
    }

    private static boolean hasLineOfSight(class_1937 world, class_243 eye, class_1309 entity) {
        // Raycast to the target's center; a hit landing just short of it still counts as visible.
        class_243 targetCenter = entity.method_5829().method_1005();
        class_239 result = world.method_17742(new class_3959(eye, targetCenter,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, entity));
        // Distances here are squared, and the 0.35 slack is added in squared units. A center 4
        // blocks away (16) still counts when the hit lands at 3.96 blocks, since 15.68 + 0.35 =
        // 16.03.
        return result.method_17783() == class_239.class_240.field_1333
                || result.method_17784().method_1025(eye) + 0.35 >= targetCenter.method_1025(eye);
    }

    private static Optional<TargetCandidate> scoreTarget(class_1309 entity, class_243 eye, class_243 look,
                                                         class_243 end, double range) {
        // The hitbox is grown by 0.85 so rays passing near an entity count as hits.
        class_238 hitBox = entity.method_5829().method_1014(0.85);
        Optional<class_243> rayHit = hitBox.method_992(eye, end);
        class_243 centerDelta = entity.method_5829().method_1005().method_1020(eye);
        double along = centerDelta.method_1026(look);
        // along is the center's distance along the unit aim vector. Entities more than a block
        // behind the eye, or more than two blocks past range, are dropped.
        if (along < -1.0 || along > range + 2.0) {
            return Optional.empty();
        }
        if (rayHit.isPresent()) {
            // A direct ray hit scores its squared distance from the eye, so the nearest entity
            // that is hit wins.
            return Optional.of(new TargetCandidate(entity, eye.method_1025(rayHit.get())));
        }

        class_243 closestLinePoint = eye.method_1019(look.method_1021(along));
        double squaredDistanceFromAim = closestLinePoint.method_1025(entity.method_5829().method_1005());
        // Near misses must lie within 2.5 blocks of the aim line (6.25 squared) and score along
        // squared plus four times that offset. At 10 blocks out, an offset of 1 scores 104 and
        // loses to a direct hit near 10 blocks, which scores at most about 100.
        if (squaredDistanceFromAim > 6.25) {
            return Optional.empty();
        }
        return Optional.of(new TargetCandidate(entity, along * along + squaredDistanceFromAim * 4.0));
    }

    private static class_2338 resolveAnchor(class_3218 world, class_1309 target) {
        // Takes y from the bottom of the target's bounding box. If surfacePlacement returns null,
        // the raw position is kept.
        class_2338 raw = class_2338.method_49637(target.method_23317(), target.method_5829().field_1322,
                target.method_23321());
        class_2338 surface = ReforgedGameplay.surfacePlacement(world, raw);
        return surface == null ? raw : surface;
    }

    /**
     * An instance method because the background data is looked up with this ability as the key.
     * The background entry is removed even when no PrisonState was found.
     */
    private void releasePrison(Bender bender) {
        Object data = bender.getBackgroundAbilityData(this);
        if (data instanceof PrisonState state && bender.player.method_37908() instanceof class_3218 world) {
            clearPrisonBlocks(world, state);
            class_243 particlePos = state.target != null ? state.target.method_5829().method_1005()
                    : class_243.method_24953(state.anchor).method_1031(0, 1.0, 0);
            AbilityUtil.particles(world, class_2398.field_28013, particlePos,
                    state.config.fortress ? 22 : 14, 0.3, 0.015);
        }
        bender.removeAbilityFromBackground(this);
    }

    private static void clearPrisonBlocks(class_3218 world, PrisonState state) {
        for (Map.Entry<class_2338, class_2680> entry : state.placedBlocks.entrySet()) {
            class_2338 pos = entry.getKey();
            class_2680 current = world.method_8320(pos);
            // Only positions still holding reforged ice are restored, so blocks broken or replaced
            // since building are left alone. Flag 3 updates neighbors and sends the change to
            // clients.
            if (ReforgedGameplay.isReforgedIce(current)) {
                world.method_8652(pos, entry.getValue(), 3);
            }
        }
        // Emptying the map means a second release restores nothing.
        state.placedBlocks.clear();
    }

    private static final class PrisonState {
        /**
         * Null when the prison was placed on a spot rather than around an entity.
         */
        private final class_1309 target;
        private final class_2338 anchor;
        private final PrisonConfig config;
        private final LinkedHashMap<class_2338, class_2680> placedBlocks;
        /**
         * Counts consecutive ticks without isHolding(3), and is reset on any holding tick.
         */
        private int idleTicks;

        private PrisonState(class_1309 target, class_2338 anchor, PrisonConfig config,
                            LinkedHashMap<class_2338, class_2680> placedBlocks) {
            this.target = target;
            // Stored as an immutable position.
            this.anchor = anchor.method_10062();
            this.config = config;
            this.placedBlocks = placedBlocks;
        }
    }

    private record PrisonConfig(double range, int radius, int height, int releaseGraceTicks,
                                       double maxDistanceSquared, boolean fortress, int coldPulseInterval,
                                       int openingFrostTicks, int pulseFrostTicks, int frostAmplifier,
                                       float initialChiCost, float sustainChiCost) {
        private static PrisonConfig from(Bender bender) {
            double range = AbilityUtil.has(bender, "icePrisonRangeII") ? RANGE_II
                    : AbilityUtil.has(bender, "icePrisonRangeI") ? RANGE_I : BASE_RANGE;
            boolean fortress = AbilityUtil.has(bender, "prisonFortress");
            // Height (3 to 5) and release grace (80 to 180 ticks) both follow the Duration
            // upgrades.
            int height = AbilityUtil.has(bender, "icePrisonDurationII") ? 5
                    : AbilityUtil.has(bender, "icePrisonDurationI") ? 4 : 3;
            int releaseGraceTicks = AbilityUtil.has(bender, "icePrisonDurationII") ? 180
                    : AbilityUtil.has(bender, "icePrisonDurationI") ? 130 : 80;
            // permafrost outranks frostbiteStrengthI for opening frost, giving 240, 150 or 90
            // ticks.
            int openingFrostTicks = AbilityUtil.has(bender, "permafrost") ? 240
                    : AbilityUtil.has(bender, "frostbiteStrengthI") ? 150 : 90;
            int pulseFrostTicks = AbilityUtil.has(bender, "permafrost") ? 90 : 50;
            int frostAmplifier = AbilityUtil.has(bender, "frostbiteStrengthI") ? 2 : 1;
            // The efficiency upgrade cuts both costs by a quarter: 14 to 10.5 up front and 0.14 to
            // 0.09 (rounded) per tick.
            float initialChiCost = AbilityUtil.has(bender, "icePrisonEfficiencyI") ? 10.5f : 14.0f;
            float sustainChiCost = AbilityUtil.has(bender, "icePrisonEfficiencyI") ? 0.09f : 0.14f;
            // Fortress doubles the radius to 2 and shortens the cold pulse interval from 18 to 12
            // ticks. The distance limit is range squared, from 324 up to 900.
            return new PrisonConfig(range, fortress ? 2 : 1, height, releaseGraceTicks, range * range,
                    fortress, fortress ? 12 : 18, openingFrostTicks, pulseFrostTicks, frostAmplifier,
                    initialChiCost, sustainChiCost);
        }
    }

    private record TargetCandidate(class_1309 entity, double score) {
    }
}
