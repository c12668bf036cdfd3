/*
 * Rewrites literals in AbilityMetalLance: the float 15.0f in onCall becomes 25.0f, and in
 * onLeftClick the double 150.0 halves to 75.0 and the float 4.0f becomes 3.0f. The 4.0f rule
 * matches floats only, so a double 4.0 in onLeftClick stays unchanged.
 */
package net.zalrero.mixin;

import dev.saperate.elementals.elements.metal.AbilityMetalLance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(AbilityMetalLance.class)
public abstract class AbilityMetalLanceBalanceMixin {
    @ModifyConstant(method = "onCall", constant = @Constant(floatValue = 15.0f), require = 0, remap = false)
    private float zalrero$increaseCost(float original) {
        return 25.0f;
    }

    @ModifyConstant(method = "onLeftClick", constant = @Constant(doubleValue = 150.0), require = 0, remap = false)
    private double zalrero$reduceTargetingRange(double original) {
        return 75.0;
    }

    @ModifyConstant(method = "onLeftClick", constant = @Constant(floatValue = 4.0f), require = 0, remap = false)
    private float zalrero$reduceFallbackSpeed(float original) {
        return 3.0f;
    }
}
