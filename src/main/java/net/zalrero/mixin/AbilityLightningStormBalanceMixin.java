/*
 * Rewrites four int literals in AbilityLightningStorm.onBackgroundTick: 600 becomes 350, 300
 * becomes 200, 10 becomes 14 and 25 becomes 18. Each rule matches every int of that value in the
 * method, so a 10 or 25 used for any other purpose there is rewritten as well.
 */
package net.zalrero.mixin;

import dev.saperate.elementals.elements.lightning.AbilityLightningStorm;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(AbilityLightningStorm.class)
public abstract class AbilityLightningStormBalanceMixin {
    @ModifyConstant(method = "onBackgroundTick", constant = @Constant(intValue = 600), require = 0, remap = false)
    private int zalrero$reduceUpgradedDuration(int original) {
        return 350;
    }

    @ModifyConstant(method = "onBackgroundTick", constant = @Constant(intValue = 300), require = 0, remap = false)
    private int zalrero$reduceBaseDuration(int original) {
        return 200;
    }

    @ModifyConstant(method = "onBackgroundTick", constant = @Constant(intValue = 10), require = 0, remap = false)
    private int zalrero$reduceStrikeFrequency(int original) {
        return 14;
    }

    @ModifyConstant(method = "onBackgroundTick", constant = @Constant(intValue = 25), require = 0, remap = false)
    private int zalrero$reduceStormRadius(int original) {
        return 18;
    }
}
