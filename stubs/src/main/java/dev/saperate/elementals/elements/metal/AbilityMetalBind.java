// Stand-in for the Elementals mod's metal bind ability (dev.saperate.elementals.elements.metal.AbilityMetalBind).
package dev.saperate.elementals.elements.metal;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.entities.metal.MetalCableEntity;

public class AbilityMetalBind implements Ability {
    public int backgroundTicks;

    // The first call shoots a cable that stays in the background; a second call lets it go.
    @Override
    public void onCall(Bender user, long millis) {
        if (user.getBackgroundAbilityData(this) instanceof MetalCableEntity cable) {
            cable.despawn();
            user.removeAbilityFromBackground(this);
            user.setCurrAbility(null);
            return;
        }
        MetalCableEntity cable = new MetalCableEntity(user.player.method_37908(), user.player);
        user.player.method_37908().method_8649(cable);
        user.addBackgroundAbility(this, cable);
        user.setCurrAbility(null);
    }

    @Override
    public void onBackgroundTick(Bender user, Object data) {
        if (!(data instanceof MetalCableEntity cable) || cable.isRemoved()) {
            user.removeAbilityFromBackground(this);
            return;
        }
        backgroundTicks++;
        cable.method_5814(user.player.method_23317(), user.player.method_23318(), user.player.method_23321());
    }

    @Override
    public void onRemove(Bender user) {
    }
}
