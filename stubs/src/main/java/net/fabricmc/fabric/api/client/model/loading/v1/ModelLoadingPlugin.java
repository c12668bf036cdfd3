// Stand-in for Fabric API's net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.Collection;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoadingPluginManager;
import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    static void register(ModelLoadingPlugin plugin) {
        ModelLoadingPluginManager.register(plugin);
    }

    void onInitializeModelLoader(Context pluginContext);

    /**
     * Only addModels here; Fabric's context also has model resolve hooks.
     */
    interface Context {
        void addModels(class_2960... ids);

        void addModels(Collection<? extends class_2960> ids);
    }
}
