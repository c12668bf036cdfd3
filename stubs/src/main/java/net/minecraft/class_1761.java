// Stand-in for Minecraft's ItemGroup (net.minecraft.item.ItemGroup), intermediary class_1761.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_1761.class_7914 entryCollector;

    private class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_1761.class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public class_1799 getIcon() {
        return iconSupplier.get();
    }

    public List<class_1799> getDisplayStacks() {
        List<class_1799> stacks = new ArrayList<>();
        // Builds the list afresh with permissions off; Minecraft's groups cache stacks built by
        // updateEntries with features, permissions and registries.
        entryCollector.accept(new class_8128(false), stacks::add);
        return stacks;
    }

    // Stand-in for ItemGroup.Entries (intermediary class_1761.class_7704).
    public interface class_7704 {
        /**
         * No visibility argument; Minecraft's entries also choose between the tab, the search tab
         * or both.
         */
        void add(class_1799 stack);

        default void method_45421(class_1935 item) {
            add(new class_1799(item));
        }
    }

    // Stand-in for ItemGroup.EntryCollector (intermediary class_1761.class_7914).
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_1761.class_8128 displayContext, class_1761.class_7704 entries);
    }

    // Stand-in for ItemGroup.DisplayContext (intermediary class_1761.class_8128).
    public record class_8128(boolean hasPermissions) {
    }

    // Stand-in for ItemGroup.Builder (intermediary class_1761.class_7913).
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_1761.class_7914 entryCollector = (context, entries) -> {
        };

        public class_7913() {
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public class_7913 method_47317(class_1761.class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, iconSupplier, entryCollector);
        }
    }
}
