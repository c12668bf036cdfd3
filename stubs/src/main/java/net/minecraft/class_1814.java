// Stand-in for Minecraft's Rarity (net.minecraft.util.Rarity), intermediary class_1814.
package net.minecraft;

public enum class_1814 {
    COMMON, field_8907
}
