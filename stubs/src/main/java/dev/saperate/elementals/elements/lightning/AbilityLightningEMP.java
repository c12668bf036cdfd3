// Stand-in for the Elementals mod's lightning EMP ability (dev.saperate.elementals.elements.lightning.AbilityLightningEMP).
package dev.saperate.elementals.elements.lightning;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Targets;

import net.minecraft.class_1309;

public class AbilityLightningEMP implements Ability {
    // An electric blast around the bender that hurts every living thing nearby.
    @Override
    public void onCall(Bender bender, long deltaT) {
        if (!bender.reduceChi(15.0f)) {
            bender.setCurrAbility(null);
            return;
        }
        float damage = 4.0f;
        for (class_1309 entity : Targets.around(bender.player, 5.0)) {
            entity.method_5643(bender.player.method_37908().method_48963().method_48831(), damage);
        }
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }
}
