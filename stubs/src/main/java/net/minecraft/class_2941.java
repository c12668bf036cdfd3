// Stand-in for Minecraft's TrackedDataHandler (net.minecraft.entity.data.TrackedDataHandler), intermediary class_2941.
package net.minecraft;

public final class class_2941<T> {
    public class_2941(Class<T> type) {
    }
}
