// Stand-in for Minecraft's RegistryEntry (net.minecraft.registry.entry.RegistryEntry), intermediary class_6880.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    // Stand-in for RegistryEntry.Reference (intermediary class_6880.class_6883): an entry with its id.
    final class class_6883<T> implements class_6880<T> {
        private final class_2960 id;
        private final T value;

        public class_6883(class_2960 id, T value) {
            this.id = id;
            this.value = value;
        }

        public class_2960 getId() {
            return id;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public String toString() {
            return "Reference{" + id + "=" + value + "}";
        }
    }
}
