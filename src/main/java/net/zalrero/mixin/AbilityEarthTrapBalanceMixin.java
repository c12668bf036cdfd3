/*
 * Rewrites literals in AbilityEarthTrap: the float 5.0f in onCall doubles to 10.0f, and in onTick
 * the float 0.25f becomes 0.40f and the int 60 becomes 45. With require = 0, loading continues if
 * a literal is missing from its target method.
 */
package net.zalrero.mixin;

import dev.saperate.elementals.elements.earth.AbilityEarthTrap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(AbilityEarthTrap.class)
public abstract class AbilityEarthTrapBalanceMixin {
    @ModifyConstant(method = "onCall", constant = @Constant(floatValue = 5.0f), require = 0, remap = false)
    private float zalrero$increaseInitialCost(float original) {
        return 10.0f;
    }

    @ModifyConstant(method = "onTick", constant = @Constant(floatValue = 0.25f), require = 0, remap = false)
    private float zalrero$increaseSustainCost(float original) {
        return 0.40f;
    }

    @ModifyConstant(method = "onTick", constant = @Constant(intValue = 60), require = 0, remap = false)
    private int zalrero$reduceVictimStationaryDuration(int original) {
        return 45;
    }
}
