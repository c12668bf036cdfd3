// Stand-in for the Elementals mod's blood paralysis ability (dev.saperate.elementals.elements.blood.AbilityBlood4).
package dev.saperate.elementals.elements.blood;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Targets;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class AbilityBlood4 implements Ability {
    public int lastDuration;

    // Paralyses the looked-at victim: players for a stun time, other mobs held stationary longer.
    @Override
    public void onCall(Bender bender, long deltaT) {
        float cost = bender.plrData.canUseUpgrade("bloodParalysisEfficiencyII") ? 25.0f
                : bender.plrData.canUseUpgrade("bloodParalysisEfficiencyI") ? 35.0f : 50.0f;
        if (!bender.reduceChi(cost)) {
            bender.setCurrAbility(null);
            return;
        }
        class_1309 target = Targets.lookTarget(bender.player, 16.0);
        if (target != null) {
            lastDuration = target instanceof class_1657 ? 100 : 120;
            target.method_18800(0, 0, 0);
            target.method_6092(new class_1293(class_1294.field_5909, lastDuration, 9));
        }
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }
}
