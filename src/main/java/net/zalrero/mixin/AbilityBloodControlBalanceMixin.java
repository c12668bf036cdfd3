/*
 * Rewrites literals inside AbilityBloodControl: the double 40.0 in onCall and the int 40 in
 * incrementDistance both drop to 30, and the float 0.25f in onTick rises to 0.55f. Each handler
 * ignores the original value it receives.
 */
package net.zalrero.mixin;

import dev.saperate.elementals.elements.blood.AbilityBloodControl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(AbilityBloodControl.class)
public abstract class AbilityBloodControlBalanceMixin {
    @ModifyConstant(method = "onCall", constant = @Constant(doubleValue = 40.0), require = 0, remap = false)
    private double zalrero$reducePoweredRange(double original) {
        return 30.0;
    }

    /**
     * Only int 40 literals in incrementDistance match here, because constants are matched by type
     * as well as by value.
     */
    @ModifyConstant(method = "incrementDistance", constant = @Constant(intValue = 40), require = 0, remap = false)
    private int zalrero$reducePoweredDistanceCap(int original) {
        return 30;
    }

    @ModifyConstant(method = "onTick", constant = @Constant(floatValue = 0.25f), require = 0, remap = false)
    private float zalrero$increaseSustainCost(float original) {
        return 0.55f;
    }
}
