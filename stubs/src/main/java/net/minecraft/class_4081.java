// Stand-in for Minecraft's StatusEffectCategory (net.minecraft.entity.effect.StatusEffectCategory), intermediary class_4081.
package net.minecraft;

public enum class_4081 {
    BENEFICIAL,
    field_18272
}
