// Stand-in for Minecraft's RenderLayer (net.minecraft.client.render.RenderLayer), intermediary class_1921.
// A layer is its kind and its texture (null for block layers); equal kind and texture give equal layers.
package net.minecraft;

import java.util.Objects;

public class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout", null);
    private final String kind;
    private final class_2960 texture;

    private class_1921(String kind, class_2960 texture) {
        this.kind = kind;
        this.texture = texture;
    }

    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921("entity_cutout", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_1921 layer && kind.equals(layer.kind) && Objects.equals(texture, layer.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, texture);
    }

    @Override
    public String toString() {
        return texture == null ? kind : kind + "(" + texture + ")";
    }
}
