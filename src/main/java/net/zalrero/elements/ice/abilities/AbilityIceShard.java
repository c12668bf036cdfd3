/*
 * Summons a row of ice lances that hover in front of the player as previews and are fired one at a
 * time. onCall pays the chi cost, spawns the lances and stores a LanceState as this ability's
 * background data. onBackgroundTick then prunes dead lances, moves the surviving previews every
 * tick and fires one whenever button 0 is held and the cooldown allows. Left click fires at once,
 * while right click, an ability press or removal discards the remaining lances through
 * clearLances. The ability also ends itself once its lance list is empty.
 */
package net.zalrero.elements.ice.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.entities.IceLanceEntity;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

public final class AbilityIceShard implements Ability {

    public void onCall(Bender bender, long deltaT) {
        // A second call while the state is still in the background cancels the volley instead of
        // spawning another.
        if (bender.isAbilityInBackground(this)) {
            clearLances(bender);
            bender.setCurrAbility(null);
            return;
        }
        if (!AbilityUtil.requireUpgrade(bender, "iceShard")) {
            return;
        }
        // spend runs first, and only a successful spend reaches the class_3218 check that binds
        // world for the spawning below.
        if (!AbilityUtil.spend(bender, chiCost(bender)) || !(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }
        // Higher tiers are tested first so the best owned upgrade wins: CountII gives 4 base
        // lances, CountI gives 2, none gives 1.
        int baseCount = AbilityUtil.has(bender, "iceShardCountII") ? 4 : AbilityUtil.has(bender, "iceShardCountI") ? 2 : 1;
        long step = AbilityUtil.has(bender, "iceShardMastery") ? 220L : AbilityUtil.has(bender, "iceShardCountII") ? 280L : AbilityUtil.has(bender, "iceShardCountI") ? 340L : 400L;
        // One extra lance is added per full step of deltaT: with no upgrades step is 400, so
        // deltaT 900 gives 1 + 2 = 3 lances; zero or negative deltaT adds none.
        int extra = deltaT > 0 ? (int) (deltaT / step) : 0;
        // With CountII (base 4, step 280) and deltaT 1000, extra is 3, so 7 lances, which already
        // meets the cap of 7 without mastery.
        int maxCount = Math.min(baseCount + extra, AbilityUtil.has(bender, "iceShardMastery") ? 10 : 7);
        double targetRange = AbilityUtil.has(bender, "iceShardRangeII") ? 46D : AbilityUtil.has(bender, "iceShardRangeI") ? 40D : 32D;
        // Argument order matters: count, damage, frost duration, frost amplifier, spacing, speed,
        // piercing, range.
        LanceState state = new LanceState(
                maxCount,
                AbilityUtil.has(bender, "iceShardDamageI") ? 7F : 5F,
                AbilityUtil.has(bender, "permafrost") ? 180 : AbilityUtil.has(bender, "frostbite") ? 120 : 70,
                AbilityUtil.has(bender, "frostbiteStrengthI") ? 2 : 1,
                AbilityUtil.has(bender, "iceShardSpreadI") ? 0.62D : 0.42D,
                AbilityUtil.has(bender, "iceShardMastery") ? 2.35F : 2F,
                AbilityUtil.has(bender, "iceShardPierceI"),
                targetRange
        );
        // Each lance is spawned as a preview at its own slot; it is configured here and again when
        // fired.
        for (int i = 0; i < state.maxCount; i++) {
            IceLanceEntity lance = new IceLanceEntity(world, bender.player);
            lance.configure(state.damage, state.frostDuration, state.frostAmplifier, state.piercing);
            lance.setPreview(true);
            lance.method_33574(hoverPosition(bender, state, i, state.maxCount));
            world.method_8649(lance);
            state.lances.add(lance);
        }
        // Registering the state is what lets onBackgroundTick, onLeftClick and clearLances find
        // these lances later.
        bender.addBackgroundAbility(this, state);
        bender.setCurrAbility(this);
    }

    public void onRemove(Bender bender) {
        clearLances(bender);
    }

    public void onBackgroundTick(Bender bender, Object data) {
        if (!(data instanceof LanceState state) || !(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }
        // Dead lances are removed first so the empty check and the slot indices below only count
        // living ones.
        prune(state);
        if (state.lances.isEmpty()) {
            clearLances(bender);
            bender.setCurrAbility(null);
            return;
        }
        // Slots are recomputed from the current list size, so when a lance is fired or dies the
        // rest close ranks around the centre.
        for (int i = 0; i < state.lances.size(); i++) {
            IceLanceEntity lance = state.lances.get(i);
            if (!lance.method_5805() || !lance.isPreview()) {
                continue;
            }
            lance.method_33574(hoverPosition(bender, state, i, state.lances.size()));
            setPreviewRotation(bender, lance);
        }
        if (state.launchCooldown > 0) {
            state.launchCooldown--;
        }
        // After a fire sets the cooldown to 3, the next ticks take it to 2, 1, then 0, so holding
        // button 0 fires one lance every third tick.
        if (bender.isHolding(0) && state.launchCooldown <= 0) {
            fireNext(bender, state);
            state.launchCooldown = 3;
        }
        class_243 muzzle = muzzleOrigin(bender);
        // The ambient particles only appear on ticks where method_8510 is a multiple of 7.
        if (world.method_8510() % 7L == 0L) {
            AbilityUtil.particles(world, class_2398.field_28013, muzzle, 3, 0.06D, 0.0D);
            AbilityUtil.particles(world, class_2398.field_11207, muzzle, 1, 0.02D, 0.0D);
        }
    }

    public void onLeftClick(Bender bender, boolean pressed) {
        if (!pressed || !(bender.getBackgroundAbilityData(this) instanceof LanceState state)) {
            return;
        }
        fireNext(bender, state);
        // A click sets 4 rather than 3, so a held button waits one tick longer after a click than
        // after a held shot.
        state.launchCooldown = 4;
        // fireNext may have taken the last lance, in which case the volley is ended here.
        if (state.lances.isEmpty()) {
            clearLances(bender);
            bender.setCurrAbility(null);
        }
    }

    public void onRightClick(Bender bender, boolean pressed) {
        if (pressed) {
            clearLances(bender);
            bender.setCurrAbility(null);
        }
    }

    public void onAbilityPress(Bender bender, int index) {
        clearLances(bender);
        bender.setCurrAbility(null);
    }

    private static void prune(LanceState state) {
        // An explicit iterator is used so lances can be removed while walking the list.
        Iterator<IceLanceEntity> iterator = state.lances.iterator();
        while (iterator.hasNext()) {
            IceLanceEntity lance = iterator.next();
            if (!lance.method_5805()) {
                iterator.remove();
            }
        }
    }

    private static void fireNext(Bender bender, LanceState state) {
        prune(state);
        if (state.lances.isEmpty()) {
            return;
        }
        // The front lance is taken off the list, so it gets no more hover updates and slot 0
        // passes to the next lance.
        IceLanceEntity lance = state.lances.remove(0);
        class_243 launchPos = muzzleOrigin(bender);
        class_243 look = aimDirection(bender, launchPos, state.targetRange);
        lance.method_33574(launchPos);
        // The lance is re-configured from the state before launch, so the values stored at cast
        // time are the ones it fires with.
        lance.configure(state.damage, state.frostDuration, state.frostAmplifier, state.piercing);
        lance.launch(look.field_1352, look.field_1351, look.field_1350, state.speed);
        AbilityUtil.particles(bender.player.method_37908(), class_2398.field_28013, lance.method_19538(), 8, 0.05D, 0.01D);
        AbilityUtil.particles(bender.player.method_37908(), class_2398.field_11207, lance.method_19538(), 2, 0.02D, 0.0D);
    }

    private static class_243 muzzleOrigin(Bender bender) {
        // The look vector is normalized, scaled to 1.65 and added to the position from
        // method_33571, then dropped by 0.18 on y.
        class_243 look = bender.player.method_5828(1.0F).method_1029();
        return bender.player.method_33571()
                .method_1019(look.method_1021(1.65D))
                .method_1031(0.0D, -0.18D, 0.0D);
    }

    /**
     * Aims at the centre of the box of an entity found by findLookTarget within targetRange,
     * otherwise at a point targetRange ahead along the look vector.
     */
    private static class_243 aimDirection(Bender bender, class_243 from, double targetRange) {
        class_243 fallback = bender.player.method_5828(1.0F).method_1029();
        class_243 target = AbilityUtil.findLookTarget(bender, targetRange, 0.86D)
                .map(entity -> entity.method_5829().method_1005())
                .orElseGet(() -> from.method_1019(fallback.method_1021(targetRange)));
        class_243 direction = target.method_1020(from);
        // If the target lies almost on the muzzle (squared length under 1e-5), normalizing would
        // be unstable, so the plain look vector is used instead.
        if (direction.method_1027() < 1.0E-5D) {
            return fallback;
        }
        return direction.method_1029();
    }

    private static float chiCost(Bender bender) {
        // Efficiency II is checked first so it overrides Efficiency I: 6.75, then 7.75, else 9
        // chi.
        if (AbilityUtil.has(bender, "iceShardEfficiencyII")) {
            return 6.75F;
        }
        return AbilityUtil.has(bender, "iceShardEfficiencyI") ? 7.75F : 9F;
    }

    private static class_243 hoverPosition(Bender bender, LanceState state, int index, int total) {
        class_243 look = previewForward(bender);
        // (-z, 0, x) is the horizontal forward vector turned 90 degrees, which serves as the axis
        // the row spreads along.
        class_243 side = new class_243(-look.field_1350, 0.0D, look.field_1352).method_1029();
        class_243 base = bender.player.method_33571()
                .method_1019(look.method_1021(1.95D))
                .method_1031(0.0D, -0.28D, 0.0D);
        // Offsets are centred on the middle slot: with total 3, arc is -1, 0 and 1, so with
        // spacing 0.42 the lances sit at -0.42, 0 and 0.42.
        double spread = (index - ((total - 1) / 2.0D)) * state.spacing;
        double arc = index - ((total - 1) / 2.0D);
        // Outer lances sit 0.07 higher per slot from the centre, plus a small sine bob phased by
        // field_6012 and the index.
        double lift = 0.08D + Math.abs(arc) * 0.07D
                + class_3532.method_15374((bender.player.field_6012 + index * 3) * 0.18F) * 0.04D;
        // pull moves each lance along the forward axis by a cosine sway, minus 0.025 per slot from
        // the centre, so the row curves back at its ends.
        double pull = class_3532.method_15362((bender.player.field_6012 + index * 2) * 0.12F) * 0.06D - Math.abs(arc) * 0.025D;
        return base
                .method_1019(side.method_1021(spread))
                .method_1019(look.method_1021(pull))
                .method_1031(0.0D, lift, 0.0D);
    }

    /**
     * The look vector is flattened onto the horizontal plane so the row stays level when the
     * player looks up or down.
     */
    private static class_243 previewForward(Bender bender) {
        class_243 look = bender.player.method_5828(1.0F);
        class_243 horizontal = new class_243(look.field_1352, 0.0D, look.field_1350);
        // Looking almost straight up or down leaves nearly no horizontal part, so the direction is
        // rebuilt from method_5791 scaled by 0.017453292 (π/180).
        if (horizontal.method_1027() < 1.0E-5D) {
            horizontal = new class_243(-class_3532.method_15374(bender.player.method_5791() * 0.017453292F), 0.0D,
                    class_3532.method_15362(bender.player.method_5791() * 0.017453292F));
        }
        return horizontal.method_1029();
    }

    /**
     * atan2 of x and z gives the yaw, atan2 of y over the horizontal length gives the pitch, each
     * scaled by 180/π; the same values are also written to field_5982 and field_6004.
     */
    private static void setPreviewRotation(Bender bender, IceLanceEntity lance) {
        class_243 look = bender.player.method_5828(1.0F).method_1029();
        double horizontal = Math.sqrt(look.field_1352 * look.field_1352 + look.field_1350 * look.field_1350);
        float yaw = (float) (class_3532.method_15349(look.field_1352, look.field_1350) * 57.2957763671875D);
        float pitch = (float) (class_3532.method_15349(look.field_1351, horizontal) * 57.2957763671875D);
        lance.method_36456(yaw);
        lance.method_36457(pitch);
        lance.field_5982 = yaw;
        lance.field_6004 = pitch;
    }

    /**
     * Living lances are discarded and the list is cleared before the background entry is removed;
     * without a LanceState only the removal happens.
     */
    private void clearLances(Bender bender) {
        Object data = bender.getBackgroundAbilityData(this);
        if (data instanceof LanceState state) {
            for (IceLanceEntity lance : state.lances) {
                if (lance != null && lance.method_5805()) {
                    lance.method_31472();
                }
            }
            state.lances.clear();
        }
        bender.removeAbilityFromBackground(this);
    }

    /**
     * Holds one volley: settings fixed at cast time, plus the shrinking lance list and the fire
     * cooldown, which are the only parts that change.
     */
    private static final class LanceState {
        private final List<IceLanceEntity> lances = new ArrayList<>();
        private final int maxCount;
        private final float damage;
        private final int frostDuration;
        private final int frostAmplifier;
        private final double spacing;
        private final float speed;
        private final boolean piercing;
        private final double targetRange;
        /**
         * Starts at 0, so the first tick with button 0 held can fire at once.
         */
        private int launchCooldown;

        private LanceState(int maxCount, float damage, int frostDuration, int frostAmplifier, double spacing, float speed, boolean piercing, double targetRange) {
            this.maxCount = maxCount;
            this.damage = damage;
            this.frostDuration = frostDuration;
            this.frostAmplifier = frostAmplifier;
            this.spacing = spacing;
            this.speed = speed;
            this.piercing = piercing;
            this.targetRange = targetRange;
        }
    }
}
