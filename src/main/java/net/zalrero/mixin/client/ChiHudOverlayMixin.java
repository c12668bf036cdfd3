/*
 * On the client only, replaces each read of ElementalConfig's CHI_OVERLAY_THRESHOLD inside
 * ChiHudOverlay.onHudRender with Integer.MAX_VALUE, so any comparison there against the threshold
 * sees the largest int.
 */
package net.zalrero.mixin.client;

import dev.saperate.elementals.data.ElementalConfig;
import dev.saperate.elementals.gui.ChiHudOverlay;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(ChiHudOverlay.class)
public abstract class ChiHudOverlayMixin {
    @Redirect(method = "onHudRender", at = @At(value = "FIELD", target = "Ldev/saperate/elementals/data/ElementalConfig;CHI_OVERLAY_THRESHOLD:I"), require = 0, remap = false)
    private int zalrero$alwaysShowChiOverlay(ElementalConfig config) {
        return Integer.MAX_VALUE;
    }
}
