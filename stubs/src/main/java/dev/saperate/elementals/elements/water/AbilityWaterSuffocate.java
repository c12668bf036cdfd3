// Stand-in for the Elementals mod's water suffocation ability (dev.saperate.elementals.elements.water.AbilityWaterSuffocate).
package dev.saperate.elementals.elements.water;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Targets;

import net.minecraft.class_1309;

public class AbilityWaterSuffocate implements Ability {
    public int lastRange;
    public double lastBreakRange;
    public int heldTicks;

    @Override
    public void onCall(Bender bender, long deltaT) {
        lastRange = bender.plrData.canUseUpgrade("waterSuffocateRange") ? 15 : 10;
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
