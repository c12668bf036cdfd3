// Stand-in for Minecraft's Registry (net.minecraft.registry.Registry), intermediary class_2378.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final class_2960 key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_2960 key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    /**
     * Nothing is ever frozen here; Minecraft's registries throw on additions after they are
     * frozen.
     */
    public synchronized class_6880.class_6883<T> add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in registry " + key);
        }
        if (value == null || byValue.containsKey(value)) {
            throw new IllegalStateException("Value " + value + " is null or already registered in " + key);
        }
        class_6880.class_6883<T> reference = new class_6880.class_6883<>(id, value);
        byId.put(id, reference);
        byValue.put(value, reference);
        return reference;
    }

    public synchronized T get(class_2960 id) {
        class_6880.class_6883<T> reference = byId.get(id);
        // An unknown id gives null here; Minecraft's defaulted registries, such as the block one,
        // give their default entry.
        return reference == null ? null : reference.comp_349();
    }

    public synchronized class_2960 getId(T value) {
        class_6880.class_6883<T> reference = byValue.get(value);
        return reference == null ? null : reference.getId();
    }

    public synchronized boolean containsId(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public String toString() {
        return "Registry[" + key + "]";
    }
}
