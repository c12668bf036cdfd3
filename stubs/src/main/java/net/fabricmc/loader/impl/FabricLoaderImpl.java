// Stand-in for Fabric Loader's loader implementation (net.fabricmc.loader.impl.FabricLoaderImpl): reads every fabric.mod.json on the class path.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private static final String MOD_FILE = "fabric.mod.json";

    private final List<ModFile> mods;
    private final Map<String, List<Object>> entrypointCache = new HashMap<>();
    private final Map<String, Object> instances = new HashMap<>();

    private FabricLoaderImpl() {
        mods = Collections.unmodifiableList(readMods());
    }

    public static final class ModFile {
        public final String id;
        public final Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        public final List<String> mixinConfigs = new ArrayList<>();

        ModFile(String id) {
            this.id = id;
        }
    }

    private static List<ModFile> readMods() {
        String own = rootOf(ownCodeSource());
        List<ModFile> first = new ArrayList<>();
        List<ModFile> others = new ArrayList<>();
        List<String> seenIds = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(MOD_FILE))) {
                ModFile mod = parse(url);
                // A later file with an id seen before is skipped without error, where Fabric
                // refuses to start on duplicate mod ids.
                if (seenIds.contains(mod.id)) {
                    continue;
                }
                seenIds.add(mod.id);
                (own != null && own.equals(rootOf(url.toString())) ? first : others).add(mod);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not list " + MOD_FILE + " files", e);
        }
        first.addAll(others);
        return first;
    }

    private static String ownCodeSource() {
        CodeSource source = FabricLoaderImpl.class.getProtectionDomain().getCodeSource();
        return source == null || source.getLocation() == null ? null : source.getLocation().toString();
    }

    private static String rootOf(String location) {
        if (location == null) {
            return null;
        }
        String s = location;
        if (s.startsWith("jar:")) {
            s = s.substring(4);
            int bang = s.indexOf("!/");
            if (bang >= 0) {
                s = s.substring(0, bang);
            }
        } else if (s.endsWith(MOD_FILE)) {
            s = s.substring(0, s.length() - MOD_FILE.length());
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private static ModFile parse(URL url) {
        JsonObject json;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Could not read " + url, e);
        }
        if (!json.has("id")) {
            throw new IllegalStateException(url + " has no mod id");
        }
        ModFile mod = new ModFile(json.get("id").getAsString());
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> values = new ArrayList<>();
                for (JsonElement entry : e.getValue().getAsJsonArray()) {
                    // Only the value field of an object entry is read, so a non-default adapter is
                    // ignored and a Class::member reference is taken as a class name.
                    values.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
                }
                mod.entrypoints.put(e.getKey(), values);
            }
        }
        if (json.has("mixins")) {
            for (JsonElement entry : json.getAsJsonArray("mixins")) {
                // The environment field of an object entry is ignored, so client-only and
                // server-only configs are added on every run.
                mod.mixinConfigs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            }
        }
        return mod;
    }

    public List<String> getMixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (ModFile mod : mods) {
            configs.addAll(mod.mixinConfigs);
        }
        return configs;
    }

    @Override
    public boolean isModLoaded(String id) {
        // Only mods with a fabric.mod.json count, where Fabric also reports built-in ids such as
        // minecraft, java and fabricloader.
        for (ModFile mod : mods) {
            if (mod.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<Object> list = entrypointCache.get(key);
        if (list == null) {
            list = new ArrayList<>();
            for (ModFile mod : mods) {
                for (String className : mod.entrypoints.getOrDefault(key, List.of())) {
                    list.add(instance(mod, className));
                }
            }
            list = Collections.unmodifiableList(list);
            entrypointCache.put(key, list);
        }
        List<T> result = new ArrayList<>();
        for (Object o : list) {
            if (!type.isInstance(o)) {
                throw new IllegalStateException("Entrypoint '" + key + "' class " + o.getClass().getName() + " is not a " + type.getName());
            }
            result.add(type.cast(o));
        }
        return result;
    }

    private Object instance(ModFile mod, String className) {
        Object instance = instances.get(className);
        if (instance == null) {
            try {
                Class<?> c = Class.forName(className, true, ClassLoader.getSystemClassLoader());
                instance = c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                throw new IllegalStateException("Could not create entrypoint " + className + " of mod " + mod.id, e);
            }
            instances.put(className, instance);
        }
        return instance;
    }
}
