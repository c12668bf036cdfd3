// Stand-in for Minecraft's SpawnGroup (net.minecraft.entity.SpawnGroup), intermediary class_1311.
package net.minecraft;

public enum class_1311 {
    field_17715
}
