// Stand-in for Minecraft's TrackedData (net.minecraft.entity.data.TrackedData), intermediary class_2940.
package net.minecraft;

public final class class_2940<T> {
    private final int id;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
