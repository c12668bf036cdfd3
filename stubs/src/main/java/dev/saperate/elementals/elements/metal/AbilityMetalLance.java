// Stand-in for the Elementals mod's metal lance ability (dev.saperate.elementals.elements.metal.AbilityMetalLance).
package dev.saperate.elementals.elements.metal;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Targets;

import net.minecraft.class_1309;
import net.minecraft.class_243;

public class AbilityMetalLance implements Ability {
    public double lastRange;
    public float lastSpeed;

    // Readies a lance; a left click throws it.
    @Override
    public void onCall(Bender bender, long deltaT) {
        if (!bender.reduceChi(15.0f)) {
            bender.setCurrAbility(null);
            return;
        }
        bender.setCurrAbility(this);
    }

    // Aimed at the looked-at victim within range (speed from its distance), else thrown straight at the fallback speed.
    @Override
    public void onLeftClick(Bender bender, boolean pressed) {
        if (!pressed) {
            return;
        }
        lastRange = 150.0;
        class_1309 target = Targets.lookTarget(bender.player, lastRange);
        class_243 eye = bender.player.method_33571();
        if (target != null) {
            class_243 to = target.method_5829().method_1005().method_1020(eye);
            lastSpeed = (float) Math.min(to.method_1033() / 5, 8);
            target.method_5643(bender.player.method_37908().method_48963().method_48831(), 6.0f);
        } else {
            lastSpeed = 4.0f;
        }
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }
}
