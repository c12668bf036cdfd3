/*
 * Adds chi costs to AbilityMetalBind through injections at the head of two methods. Starting the
 * ability charges 12 chi, and each background tick charges 0.18. If a charge fails, the original
 * method is cancelled: onCall clears the current ability, and onBackgroundTick tears the bind down
 * instead.
 */
package net.zalrero.mixin;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.metal.AbilityMetalBind;
import dev.saperate.elementals.entities.metal.MetalCableEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbilityMetalBind.class)
public abstract class AbilityMetalBindBalanceMixin {
    @Inject(method = "onCall", at = @At("HEAD"), cancellable = true, remap = false)
    private void zalrero$chargeBindStart(Bender user, long millis, CallbackInfo ci) {
        // The cast goes through Object because the compiler sees this mixin class, not the Ability
        // it is merged into.
        Ability ability = (Ability) (Object) this;
        // Calls made while the ability already runs in the background pass through to the original
        // onCall without a charge.
        if (user.isAbilityInBackground(ability)) {
            return;
        }

        if (!user.reduceChi(12.0f)) {
            user.setCurrAbility(null);
            ci.cancel();
        }
    }

    @Inject(method = "onBackgroundTick", at = @At("HEAD"), cancellable = true, remap = false)
    private void zalrero$chargeBindSustain(Bender user, Object data, CallbackInfo ci) {
        if (!user.reduceChi(0.18f)) {
            // The cable is despawned only when the tick data is a MetalCableEntity, but the
            // ability leaves the background in every case.
            if (data instanceof MetalCableEntity cable) {
                cable.despawn();
            }

            user.removeAbilityFromBackground((Ability) (Object) this);
            ci.cancel();
        }
    }
}
