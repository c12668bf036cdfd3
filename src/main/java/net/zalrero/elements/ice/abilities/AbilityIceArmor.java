/*
 * Conjures an ice spear item for a bender who owns the iceGauntlet upgrade, then grants a timed
 * spear through ReforgedGameplay and shows particles and a ready message. A per-player cooldown
 * gates each cast; it is kept in a static map of world times keyed by UUID. Chi is charged only
 * after the cooldown check passes.
 */
package net.zalrero.elements.ice.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.gameplay.ReforgedGameplay;
import net.zalrero.registry.ModItems;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class AbilityIceArmor implements Ability {
    /**
     * 2400 ticks, which is two minutes at 20 ticks per second.
     */
    private static final long CONJURE_COOLDOWN_TICKS = 20L * 120L;
    /**
     * Static, so every instance of the ability shares the same cooldown record for a player.
     */
    private static final Map<UUID, Long> LAST_CONJURE_TICK = new ConcurrentHashMap<>();

    @Override
    public void onCall(Bender bender, long deltaT) {
        if (!(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }
        if (!AbilityUtil.requireUpgrade(bender, "iceGauntlet")) {
            return;
        }

        long currentTime = world.method_8510();
        // A player with no entry defaults to -2400, which gives a next allowed time of 0, so the
        // first cast always passes. A cast recorded at tick 1000 blocks the next one until tick
        // 3400.
        long nextAllowedTime = LAST_CONJURE_TICK.getOrDefault(bender.player.method_5667(), -CONJURE_COOLDOWN_TICKS)
                + CONJURE_COOLDOWN_TICKS;
        if (currentTime < nextAllowedTime) {
            bender.player.method_7353(class_2561.method_43471("message.zalrero.ice_spear.cooldown"), true);
            bender.setCurrAbility(null);
            return;
        }

        // The efficiency upgrade lowers the cost from 12 to 9. A refused spend returns without
        // clearing the current ability.
        if (!AbilityUtil.spend(bender, AbilityUtil.has(bender, "iceArmorEfficiencyI") ? 9.0f : 12.0f)) {
            return;
        }

        class_1799 spear = new class_1799(ModItems.ICE_SPEAR);
        if (!bender.player.method_7270(spear)) {
            bender.player.method_7328(spear, false);
        }

        // 60 * 20 is 1200 ticks. The cast assumes the player is a server player, which holds once
        // the world has been confirmed to be a class_3218.
        ReforgedGameplay.grantTemporaryIceSpear((class_3222) bender.player, 60 * 20);
        // Recorded only after chi was spent, so casts refused for cooldown or cost do not restart
        // the timer.
        LAST_CONJURE_TICK.put(bender.player.method_5667(), currentTime);

        AbilityUtil.particles(world, class_2398.field_28013,
                bender.player.method_19538().method_1031(0, 1.1, 0), 20, 0.26, 0.01);
        AbilityUtil.particles(world, class_2398.field_11207,
                bender.player.method_19538().method_1031(0, 1.2, 0), 6, 0.1, 0.0);
        bender.player.method_7353(class_2561.method_43471("message.zalrero.ice_spear.ready"), true);
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }
}
