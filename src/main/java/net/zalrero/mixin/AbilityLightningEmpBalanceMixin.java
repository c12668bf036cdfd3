/*
 * Rewrites two float literals in AbilityLightningEMP.onCall: 15.0f becomes 30.0f and 4.0f becomes
 * 3.0f. Matching is by value and type only, so any other use of those exact floats inside onCall
 * changes too.
 */
package net.zalrero.mixin;

import dev.saperate.elementals.elements.lightning.AbilityLightningEMP;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(AbilityLightningEMP.class)
public abstract class AbilityLightningEmpBalanceMixin {
    @ModifyConstant(method = "onCall", constant = @Constant(floatValue = 15.0f), require = 0, remap = false)
    private float zalrero$increaseCost(float original) {
        return 30.0f;
    }

    @ModifyConstant(method = "onCall", constant = @Constant(floatValue = 4.0f), require = 0, remap = false)
    private float zalrero$reduceExplosionDamage(float original) {
        return 3.0f;
    }
}
