// Stand-in for Fabric API's model loading plugin manager (net.fabricmc.fabric.impl.client.model.loading): runs each plugin and keeps the extra model ids it adds.
package net.fabricmc.fabric.impl.client.model.loading;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_2960;

public final class ModelLoadingPluginManager {
    private static final Set<class_2960> EXTRA_MODELS = new LinkedHashSet<>();

    private ModelLoadingPluginManager() {
    }

    public static synchronized void register(ModelLoadingPlugin plugin) {
        // Runs the plugin once, at registration, where Fabric keeps it and runs it anew on each
        // model load.
        plugin.onInitializeModelLoader(new ModelLoadingPlugin.Context() {
            @Override
            public void addModels(class_2960... ids) {
                addModels(Arrays.asList(ids));
            }

            @Override
            public void addModels(Collection<? extends class_2960> ids) {
                synchronized (ModelLoadingPluginManager.class) {
                    for (class_2960 id : ids) {
                        EXTRA_MODELS.add(java.util.Objects.requireNonNull(id, "model id"));
                    }
                }
            }
        });
    }

    public static synchronized Set<class_2960> getExtraModels() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(EXTRA_MODELS));
    }
}
