/*
 * Rewrites literal numbers inside AbilityAirSuffocate: in onCall each double 12.0 becomes 10.0,
 * and in onTick each float 0.2f becomes 0.35f and each double 15.0 becomes 12.0. Because require =
 * 0, a literal that is not found is skipped and loading does not fail.
 */
package net.zalrero.mixin;

import dev.saperate.elementals.elements.air.AbilityAirSuffocate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(AbilityAirSuffocate.class)
public abstract class AbilityAirSuffocateBalanceMixin {
    @ModifyConstant(method = "onCall", constant = @Constant(doubleValue = 12.0), require = 0, remap = false)
    private double zalrero$reduceAcquireRange(double original) {
        return 10.0;
    }

    @ModifyConstant(method = "onTick", constant = @Constant(floatValue = 0.2f), require = 0, remap = false)
    private float zalrero$increaseSustainCost(float original) {
        return 0.35f;
    }

    @ModifyConstant(method = "onTick", constant = @Constant(doubleValue = 15.0), require = 0, remap = false)
    private double zalrero$reduceBreakRange(double original) {
        return 12.0;
    }
}
