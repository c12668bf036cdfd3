/*
 * Rewrites literals in AbilityWaterSuffocate: the ints 10 and 15 in onCall become 9 and 12, and in
 * onTick the float 0.2f becomes 0.35f and the double 15.0 becomes 12.0. The int 15 and double 15.0
 * rules never overlap, because constants match by type as well as by value.
 */
package net.zalrero.mixin;

import dev.saperate.elementals.elements.water.AbilityWaterSuffocate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(AbilityWaterSuffocate.class)
public abstract class AbilityWaterSuffocateBalanceMixin {
    @ModifyConstant(method = "onCall", constant = @Constant(intValue = 10), require = 0, remap = false)
    private int zalrero$reduceBaseRange(int original) {
        return 9;
    }

    @ModifyConstant(method = "onCall", constant = @Constant(intValue = 15), require = 0, remap = false)
    private int zalrero$reduceUpgradedRange(int original) {
        return 12;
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
