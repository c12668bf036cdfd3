// Stand-in for Fabric Loader's net.fabricmc.loader.api.FabricLoader (the loader's public face).
package net.fabricmc.loader.api;

import java.util.List;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    boolean isModLoaded(String id);

    <T> List<T> getEntrypoints(String key, Class<T> type);
}
