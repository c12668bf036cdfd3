// Stand-in for Minecraft's ActionResult (net.minecraft.util.ActionResult), intermediary class_1269.
package net.minecraft;

public enum class_1269 {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
