// Stand-in for the Elementals mod's earth trap ability (dev.saperate.elementals.elements.earth.AbilityEarthTrap).
package dev.saperate.elementals.elements.earth;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Targets;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

public class AbilityEarthTrap implements Ability {
    public int lastHoldDuration;

    @Override
    public void onCall(Bender bender, long deltaT) {
        if (!bender.reduceChi(5.0f)) {
            bender.setCurrAbility(null);
            return;
        }
        class_1309 victim = Targets.lookTarget(bender.player, 8.0);
        if (victim == null) {
            bender.setCurrAbility(null);
            return;
        }
        bender.abilityData = victim;
        bender.setCurrAbility(this);
    }

    // While sustained, the victim stays stuck in the ground.
    @Override
    public void onTick(Bender bender) {
        if (!(bender.abilityData instanceof class_1309 victim) || !victim.method_5805() || !bender.reduceChi(0.25f)) {
            bender.setCurrAbility(null);
            return;
        }
        lastHoldDuration = 60;
        victim.method_18800(0, 0, 0);
        victim.method_6092(new class_1293(class_1294.field_5909, lastHoldDuration, 9));
    }

    @Override
    public void onRemove(Bender bender) {
        bender.abilityData = null;
    }
}
