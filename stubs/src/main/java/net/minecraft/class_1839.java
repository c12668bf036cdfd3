// Stand-in for Minecraft's UseAction (net.minecraft.util.UseAction), intermediary class_1839.
package net.minecraft;

public enum class_1839 {
    NONE,
    field_8953
}
