// Stand-in for Minecraft's DrawContext (net.minecraft.client.gui.DrawContext), intermediary class_332.
// Nothing is put on a screen: every draw call is recorded, and the records can be read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_332 {
    public record DrawnTexture(class_2960 texture, int x, int y, int width, int height) {
    }

    public record DrawnText(String text, int x, int y, int color) {
    }

    public record Tooltip(List<String> lines, int x, int y) {
    }

    private final List<DrawnTexture> textures = new ArrayList<>();
    private final List<DrawnText> texts = new ArrayList<>();
    private final List<Tooltip> tooltips = new ArrayList<>();

    public class_332() {
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // UV offsets and texture size are dropped from the record.
        textures.add(new DrawnTexture(texture, x, y, width, height));
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        String string = text.getString();
        texts.add(new DrawnText(string, x, y, color));
        return x + textRenderer.getWidth(string);
    }

    public void method_51434(class_327 textRenderer, List<class_2561> text, int x, int y) {
        List<String> lines = new ArrayList<>();
        for (class_2561 line : text) {
            lines.add(line.getString());
        }
        // Kept at the given x, y; Minecraft offsets tooltips and shifts them to stay on screen.
        tooltips.add(new Tooltip(Collections.unmodifiableList(lines), x, y));
    }

    public int method_51421() {
        return class_310.method_1551().method_22683().method_4486();
    }

    public int method_51443() {
        return class_310.method_1551().method_22683().method_4502();
    }

    public List<DrawnTexture> getDrawnTextures() {
        return Collections.unmodifiableList(textures);
    }

    public List<DrawnText> getDrawnTexts() {
        return Collections.unmodifiableList(texts);
    }

    public List<Tooltip> getTooltips() {
        return Collections.unmodifiableList(tooltips);
    }
}
