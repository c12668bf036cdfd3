// Stand-in for Minecraft's EntityRenderers (net.minecraft.client.render.entity.EntityRenderers), intermediary class_5619.
// Builds the player renderers for the two player models, firing Fabric API's feature renderer event for each as Fabric does.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public final class class_5619 {
    private class_5619() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map<String, class_1007> reloadPlayerRenderers(class_5617.class_5618 context) {
        Map<String, class_1007> renderers = new LinkedHashMap<>();
        for (boolean slim : new boolean[] {false, true}) {
            class_1007 renderer = new class_1007(context, slim);
            LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.PLAYER, renderer,
                    feature -> renderer.addFeature((class_3887) feature), context);
            renderers.put(slim ? "slim" : "wide", renderer);
        }
        return renderers;
    }
}
