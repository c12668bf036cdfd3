// Stand-in for Minecraft's SoundEvent (net.minecraft.sound.SoundEvent), intermediary class_3414.
package net.minecraft;

public final class class_3414 {
    private final class_2960 id;

    public class_3414(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "SoundEvent{" + id + "}";
    }
}
