/*
 * Rewrites five literals in AbilityBlood4.onCall: the floats 50, 35 and 25 each gain 10, becoming
 * 60, 45 and 35, and the ints 100 and 120 fall to 70 and 80. No ordinal is given, so every
 * occurrence of a value in onCall is replaced, not just the first.
 */
package net.zalrero.mixin;

import dev.saperate.elementals.elements.blood.AbilityBlood4;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(AbilityBlood4.class)
public abstract class AbilityBloodParalysisBalanceMixin {
    @ModifyConstant(method = "onCall", constant = @Constant(floatValue = 50.0f), require = 0, remap = false)
    private float zalrero$increaseBaseCost(float original) {
        return 60.0f;
    }

    @ModifyConstant(method = "onCall", constant = @Constant(floatValue = 35.0f), require = 0, remap = false)
    private float zalrero$increaseEfficiencyOneCost(float original) {
        return 45.0f;
    }

    /**
     * Matching runs on the method's own constants, so the 35.0f this returns is not picked up
     * again by the 35.0f rule above.
     */
    @ModifyConstant(method = "onCall", constant = @Constant(floatValue = 25.0f), require = 0, remap = false)
    private float zalrero$increaseEfficiencyTwoCost(float original) {
        return 35.0f;
    }

    @ModifyConstant(method = "onCall", constant = @Constant(intValue = 100), require = 0, remap = false)
    private int zalrero$reducePlayerStunDuration(int original) {
        return 70;
    }

    @ModifyConstant(method = "onCall", constant = @Constant(intValue = 120), require = 0, remap = false)
    private int zalrero$reduceStationaryDuration(int original) {
        return 80;
    }
}
