// Stand-in for Minecraft's Window (net.minecraft.client.util.Window), intermediary class_1041.
package net.minecraft;

public class class_1041 {
    private final int scaledWidth;
    private final int scaledHeight;

    public class_1041(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    /**
     * Fixed at construction, unlike Minecraft's, which follows rescaling.
     */
    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}
