// Stand-in for Minecraft's TrackedDataHandler (net.minecraft.entity.data.TrackedDataHandler), intermediary class_2941.
package net.minecraft;

public final class class_2941<T> {
    private final Class<T> type;

    public class_2941(Class<T> type) {
        this.type = type;
    }

    public Class<T> getType() {
        return this.type;
    }
}
