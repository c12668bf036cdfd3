// Stand-in for Minecraft's MinecraftClient (net.minecraft.client.MinecraftClient), intermediary class_310.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    /**
     * The window stays 854 by 480 here; Minecraft's follows the real window.
     */
    private final class_1041 window = new class_1041(854, 480);

    private class_310() {
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }
}
