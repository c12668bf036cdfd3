/*
 * Ability contract: an identifier, the owning sub-bending, an integer cooldown and a cast on a
 * server player.
 */
package net.zalrero.elements;

import net.minecraft.class_3222;

public interface Ability {
    String id();

    SubBendingType subBending();

    int cooldownTicks();

    void cast(class_3222 player);
}
