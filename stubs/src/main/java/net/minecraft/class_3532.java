// Stand-in for Minecraft's MathHelper (net.minecraft.util.math.MathHelper), intermediary class_3532.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_15349(double y, double x) {
        // Exact atan2; Minecraft uses a faster approximation.
        return Math.atan2(y, x);
    }

    public static float method_15374(float value) {
        // Exact sine; Minecraft's sine and cosine read a lookup table, so values differ slightly.
        return (float) Math.sin(value);
    }

    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    public static float method_15379(float value) {
        return Math.abs(value);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
