// Stand-in for Minecraft's DataTracker (net.minecraft.entity.data.DataTracker), intermediary class_2945.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
    private final Map<Integer, Object> values;

    private class_2945(Map<Integer, Object> values) {
        this.values = values;
    }

    /**
     * No upper bound on ids here; Minecraft throws once an id would pass 254.
     */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_5568> entityClass, class_2941<T> dataHandler) {
        Integer next = NEXT_IDS.get(entityClass);
        if (next == null) {
            next = 0;
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (NEXT_IDS.containsKey(c)) {
                    next = NEXT_IDS.get(c);
                    break;
                }
            }
        }
        NEXT_IDS.put(entityClass, next + 1);
        return new class_2940<>(next, dataHandler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!this.values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Unregistered tracked data id " + key.getId());
        }
        return (T) this.values.get(key.getId());
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!this.values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Unregistered tracked data id " + key.getId());
        }
        // Only stores the value; Minecraft also marks the entry dirty and notifies the entity on a
        // change.
        this.values.put(key.getId(), value);
    }

    public static class class_9222 {
        private final Map<Integer, Object> values = new HashMap<>();

        public class_9222(class_5568 entity) {
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (this.values.containsKey(data.getId())) {
                throw new IllegalArgumentException("Duplicate id value for " + data.getId() + "!");
            }
            this.values.put(data.getId(), value);
            return this;
        }

        public class_2945 build() {
            // Gaps in the ids are not checked here; Minecraft's build throws for an id left
            // undefined.
            return new class_2945(this.values);
        }
    }
}
