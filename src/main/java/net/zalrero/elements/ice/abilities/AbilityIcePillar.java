/*
 * Raises a wall from the block face the bender is looking at. A raycast picks a solid face within
 * an upgrade-dependent range, chi is charged, and each cell of a grid beside and behind that face
 * launches a column of EarthBlockEntity projectiles. Each projectile starts at a block found by
 * digging into the surface and flies out of the face, so the column rises from the ground.
 * PillarConfig turns owned upgrades into range, width, height, thickness and cost before any of
 * this runs.
 */
package net.zalrero.elements.ice.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.entities.earth.EarthBlockEntity;

import net.zalrero.elements.common.AbilityUtil;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

public final class AbilityIcePillar implements Ability {
    private static final double BASE_RANGE = 8.0;
    private static final double RANGE_I = 10.0;
    private static final double RANGE_II = 12.5;

    @Override
    public void onCall(Bender bender, long deltaT) {
        if (!AbilityUtil.requireUpgrade(bender, "iceWall")) {
            return;
        }
        if (!(bender.player.method_37908() instanceof class_3218 world)) {
            bender.setCurrAbility(null);
            return;
        }

        PillarConfig config = PillarConfig.from(bender);
        // The target is found before chi is spent, so a look that hits nothing costs nothing.
        PillarTarget target = findTarget(bender, config.range);
        if (target == null) {
            bender.player.method_7353(class_2561.method_43471("message.zalrero.ice_pillar.no_target"), true);
            bender.setCurrAbility(null);
            return;
        }
        // A refused spend returns without clearing the current ability.
        if (!AbilityUtil.spend(bender, config.chiCost)) {
            return;
        }

        buildIceWall(bender.player, target, config, AbilityUtil.iceBlock(bender).method_9564());
        AbilityUtil.particles(world, class_2398.field_28013,
                class_243.method_24953(target.startPos).method_1031(0, 1.0, 0), 34, 0.45, 0.02);
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
        bender.setCurrAbility(null);
        bender.abilityData = null;
    }

    private static void buildIceWall(class_1657 player, PillarTarget target, PillarConfig config, class_2680 iceState) {
        // side runs across the player's facing, and depthDirection is the facing reversed, so
        // extra thickness layers step back toward the player.
        class_2350 side = player.method_5735().method_10170();
        class_2350 depthDirection = player.method_5735().method_10153();
        // The grid is (2 * radius + 1) by thickness cells. At the top upgrades that is 7 by 3
        // cells, each 5 blocks tall, so up to 105 entities are launched.
        for (int lateral = -config.radius; lateral <= config.radius; lateral++) {
            for (int depth = 0; depth < config.thickness; depth++) {
                class_2338 columnStart = target.startPos.method_10079(side, lateral)
                        .method_10079(depthDirection, depth);
                raiseColumn(player, columnStart, target.direction, config.height, lateral, depth, iceState);
            }
        }
    }

    private static void raiseColumn(class_1657 player, class_2338 startPos, class_2350 direction, int height,
                                    int lateral, int depth, class_2680 iceState) {
        for (int i = 0; i < height; i++) {
            class_2338 source = startPos.method_10079(direction, i);
            // direction points into the surface, so sources are taken ever deeper while targets
            // sit out of the face at height - i + 0.1. With height 3, i = 0 flies to 3.1 and i = 2
            // flies to 1.1, which stacks the column.
            class_243 target = startPos.method_46558()
                    .method_43206(direction.method_10153(), height - i + 0.1f);
            // A step with no usable block within four blocks along direction is skipped, which
            // leaves a gap in the column.
            SourceBlock sourceBlock = resolveSourceBlock(player, source, direction);
            if (sourceBlock != null) {
                placeBlock(sourceBlock.pos, target, player, mixedState(sourceBlock.state, iceState, lateral, depth, i));
            }
        }
    }

    private static void placeBlock(class_2338 startPos, class_243 endPos, class_1657 player, class_2680 state) {
        // Spawns at the horizontal center and bottom of the source block, lives 20 ticks and
        // damages whatever it touches.
        EarthBlockEntity entity = new EarthBlockEntity(player.method_37908(), player,
                startPos.method_10263() + 0.5, startPos.method_10264(), startPos.method_10260() + 0.5);
        entity.setBlockState(state);
        entity.setTargetPosition(endPos.method_46409());
        entity.setShiftToFreeze(false);
        entity.setDamageOnTouch(true);
        entity.setDamage(1.0f);
        entity.setMaxLifeTime(20);
        entity.setDropOnEndOfLife(true);
        entity.setMovementSpeed(0.5f);
        player.method_37908().method_8649(entity);
    }

    private static PillarTarget findTarget(Bender bender, double range) {
        class_239 result = bender.player.method_5745(range, 1.0f, false);
        if (result instanceof class_3965 hit && hit.method_17783() != class_239.class_240.field_1333) {
            class_2680 state = bender.player.method_37908().method_8320(hit.method_17777());
            if (isUsableSource(state)) {
                // The reversed hit face points into the block, which is the direction raiseColumn
                // digs along.
                return new PillarTarget(hit.method_17777(), hit.method_17780().method_10153());
            }
        }
        return null;
    }

    private static SourceBlock resolveSourceBlock(class_1657 player, class_2338 pos, class_2350 direction) {
        class_2338 current = pos;
        // Walks at most four blocks, starting at pos itself, along direction.
        for (int i = 0; i < 4; i++) {
            class_2680 state = player.method_37908().method_8320(current);
            if (isUsableSource(state)) {
                return new SourceBlock(current, state);
            }
            current = current.method_10093(direction);
        }
        return null;
    }

    private static class_2680 mixedState(class_2680 sourceState, class_2680 iceState, int lateral, int depth, int level) {
        // Level 0 keeps the source material; above it, cells where lateral + depth + level is a
        // multiple of 3 keep it too. floorMod keeps negative offsets in range: lateral -1, depth
        // 0, level 1 gives 0, so that block stays source.
        if (level == 0 || Math.floorMod(lateral + depth + level, 3) == 0) {
            return sourceState;
        }
        return iceState;
    }

    private static boolean isUsableSource(class_2680 state) {
        // Air, and states matched by the second check, serve neither as a raycast target nor as a
        // source.
        return !state.method_26215() && !state.method_45474();
    }

    private record PillarTarget(class_2338 startPos, class_2350 direction) {
    }

    private record SourceBlock(class_2338 pos, class_2680 state) {
    }

    private record PillarConfig(double range, int radius, int height, int thickness, float chiCost) {
        private static PillarConfig from(Bender bender) {
            double range = AbilityUtil.has(bender, "iceWallRangeII") ? RANGE_II
                    : AbilityUtil.has(bender, "iceWallRangeI") ? RANGE_I : BASE_RANGE;
            // A radius of 1, 2 or 3 gives walls 3, 5 or 7 blocks wide.
            int radius = AbilityUtil.has(bender, "iceWallWidthII") ? 3
                    : AbilityUtil.has(bender, "iceWallWidthI") ? 2 : 1;
            // Height and thickness both follow the ThicknessI and ThicknessII upgrades.
            int height = AbilityUtil.has(bender, "iceWallThicknessII") ? 5
                    : AbilityUtil.has(bender, "iceWallThicknessI") ? 4 : 3;
            int thickness = AbilityUtil.has(bender, "iceWallThicknessII") ? 3
                    : AbilityUtil.has(bender, "iceWallThicknessI") ? 2 : 1;
            // The efficiency upgrade cuts the cost by a quarter, from 15 to 11.25.
            float chiCost = AbilityUtil.has(bender, "iceWallEfficiencyI") ? 11.25f : 15.0f;
            return new PillarConfig(range, radius, height, thickness, chiCost);
        }
    }
}
