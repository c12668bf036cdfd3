// Stand-in for the Elementals mod's Ability interface (dev.saperate.elementals.elements.Ability).
package dev.saperate.elementals.elements;

import dev.saperate.elementals.data.Bender;

public interface Ability {
    void onCall(Bender bender, long deltaT);

    void onRemove(Bender bender);

    default void onTick(Bender bender) {
    }

    default void onBackgroundTick(Bender bender, Object data) {
    }

    default void onLeftClick(Bender bender, boolean pressed) {
    }

    default void onRightClick(Bender bender, boolean pressed) {
    }

    default void onAbilityPress(Bender bender, int index) {
    }
}
