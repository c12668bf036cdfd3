// Stand-in for the Elementals mod's lightning storm ability (dev.saperate.elementals.elements.lightning.AbilityLightningStorm).
package dev.saperate.elementals.elements.lightning;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Targets;

import java.util.List;

import net.minecraft.class_1309;

public class AbilityLightningStorm implements Ability {
    @Override
    public void onCall(Bender bender, long deltaT) {
        if (bender.isAbilityInBackground(this) || !bender.reduceChi(20.0f)) {
            bender.setCurrAbility(null);
            return;
        }
        bender.addBackgroundAbility(this, new StormState());
        bender.setCurrAbility(null);
    }

    // Strikes a victim in the storm's radius every interval until the storm's time is up.
    @Override
    public void onBackgroundTick(Bender bender, Object data) {
        if (!(data instanceof StormState storm)) {
            bender.removeAbilityFromBackground(this);
            return;
        }
        storm.duration = bender.plrData.canUseUpgrade("lightningStormDuration") ? 600 : 300;
        storm.interval = 10;
        storm.radius = 25;
        storm.ticks++;
        if (storm.ticks % storm.interval == 0) {
            List<class_1309> victims = Targets.around(bender.player, storm.radius);
            if (!victims.isEmpty()) {
                class_1309 victim = victims.get(bender.player.method_37908().field_9229.method_43057() < 0.5f ? 0 : victims.size() - 1);
                victim.method_5643(bender.player.method_37908().method_48963().method_48831(), 5.0f);
            }
        }
        if (storm.ticks >= storm.duration) {
            bender.removeAbilityFromBackground(this);
        }
    }

    @Override
    public void onRemove(Bender bender) {
    }

    public static class StormState {
        public int ticks;
        public int duration;
        public int interval;
        public int radius;
    }
}
