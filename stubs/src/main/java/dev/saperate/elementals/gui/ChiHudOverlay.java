// Stand-in for the Elementals mod's chi HUD overlay (dev.saperate.elementals.gui.ChiHudOverlay).
package dev.saperate.elementals.gui;

import dev.saperate.elementals.data.ClientBender;
import dev.saperate.elementals.data.ElementalConfig;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ChiHudOverlay {
    public static final class_2960 BAR_TEXTURE = class_2960.method_60655("elementals", "textures/gui/chi_bar.png");
    public static final int BAR_WIDTH = 80;
    public static final int BAR_HEIGHT = 8;

    // Draws a bar filled by the local bender's chi, and the chi as text, while chi is below the threshold.
    public void onHudRender(class_332 drawContext, float tickDelta) {
        float chi = ClientBender.get().getChi();
        if (chi >= ElementalConfig.get().CHI_OVERLAY_THRESHOLD) {
            return;
        }
        float maxChi = ElementalConfig.get().MAX_CHI;
        int filled = Math.round(BAR_WIDTH * Math.max(0, Math.min(chi, maxChi)) / maxChi);
        int x = drawContext.method_51421() / 2 - BAR_WIDTH / 2;
        int y = drawContext.method_51443() - 60;
        drawContext.method_25290(BAR_TEXTURE, x, y, 0.0f, 0.0f, filled, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
        drawContext.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(Math.round(chi) + "/" + Math.round(maxChi)), x, y - 10, 0xFFFFFF);
    }
}
