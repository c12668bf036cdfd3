// Stand-in for Minecraft's TextRenderer (net.minecraft.client.font.TextRenderer), intermediary class_327.
// Every character is taken as 6 px wide (a fixed-width stand-in font).
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int getWidth(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
