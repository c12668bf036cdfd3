// Stand-in for Minecraft's Arm (net.minecraft.util.Arm), intermediary class_1306.
package net.minecraft;

public enum class_1306 {
    LEFT,
    field_6183;

    public class_1306 method_5928() {
        return this == LEFT ? field_6183 : LEFT;
    }
}
