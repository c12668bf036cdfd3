// Stand-in for Minecraft's TooltipType (net.minecraft.item.tooltip.TooltipType), intermediary class_1836.
package net.minecraft;

public enum class_1836 {
    BASIC
}
