// Stand-in for Minecraft's DefaultedRegistry (net.minecraft.registry.DefaultedRegistry), intermediary class_7922.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(class_2960 key, class_2960 defaultId) {
        super(key);
        this.defaultId = defaultId;
    }

    @Override
    public synchronized T get(class_2960 id) {
        T value = super.get(id);
        return value != null ? value : super.get(defaultId);
    }

    @Override
    public synchronized class_2960 getId(T value) {
        class_2960 id = super.getId(value);
        return id != null ? id : defaultId;
    }
}
