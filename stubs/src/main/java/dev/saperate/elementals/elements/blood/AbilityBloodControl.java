// Stand-in for the Elementals mod's blood control ability (dev.saperate.elementals.elements.blood.AbilityBloodControl).
package dev.saperate.elementals.elements.blood;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Targets;

import net.minecraft.class_1309;
import net.minecraft.class_243;

public class AbilityBloodControl implements Ability {
    public double lastRange;
    public int distance = 3;

    @Override
    public void onCall(Bender bender, long deltaT) {
        lastRange = 40.0;
        class_1309 target = Targets.lookTarget(bender.player, lastRange);
        if (target == null) {
            bender.setCurrAbility(null);
            return;
        }
        distance = Math.max(1, (int) Math.sqrt(target.method_5858(bender.player)));
        bender.abilityData = target;
        bender.setCurrAbility(this);
    }

    // Holds the victim in front of the bender, the set distance along its look.
    @Override
    public void onTick(Bender bender) {
        if (!(bender.abilityData instanceof class_1309 target) || !target.method_5805() || !bender.reduceChi(0.25f)) {
            bender.setCurrAbility(null);
            return;
        }
        class_243 spot = bender.player.method_33571().method_1019(bender.player.method_5828(1.0f).method_1029().method_1021(distance));
        target.method_5814(spot.field_1352, spot.field_1351 - target.method_5829().method_1005().field_1351 + target.method_23318(), spot.field_1350);
        target.method_18800(0, 0, 0);
    }

    @Override
    public void onRightClick(Bender bender, boolean pressed) {
        if (pressed) {
            incrementDistance();
        }
    }

    @Override
    public void onLeftClick(Bender bender, boolean pressed) {
        if (pressed) {
            distance = Math.max(1, distance - 1);
        }
    }

    public void incrementDistance() {
        distance = Math.min(distance + 1, 40);
    }

    @Override
    public void onRemove(Bender bender) {
        bender.abilityData = null;
    }
}
