// Stand-in for the Elementals mod's air suffocation ability (dev.saperate.elementals.elements.air.AbilityAirSuffocate).
package dev.saperate.elementals.elements.air;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Targets;

import net.minecraft.class_1309;

public class AbilityAirSuffocate implements Ability {
    public double lastRange;
    public double lastBreakRange;
    public int heldTicks;

    @Override
    public void onCall(Bender bender, long deltaT) {
        lastRange = 12.0;
        class_1309 target = Targets.lookTarget(bender.player, lastRange);
        if (target == null) {
            bender.setCurrAbility(null);
            return;
        }
        heldTicks = 0;
        bender.abilityData = target;
        bender.setCurrAbility(this);
    }

    @Override
    public void onTick(Bender bender) {
        if (!(bender.abilityData instanceof class_1309 target) || !bender.reduceChi(0.2f)) {
            bender.setCurrAbility(null);
            return;
        }
        lastBreakRange = 15.0;
        if (!Targets.withinRange(bender.player, target, lastBreakRange)) {
            bender.setCurrAbility(null);
            return;
        }
        heldTicks++;
        if (heldTicks % 20 == 0) {
            target.method_5643(bender.player.method_37908().method_48963().method_48831(), 1.0f);
        }
    }

    @Override
    public void onRemove(Bender bender) {
        bender.abilityData = null;
    }
}
