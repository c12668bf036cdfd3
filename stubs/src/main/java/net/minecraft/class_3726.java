// Stand-in for Minecraft's ShapeContext (net.minecraft.block.ShapeContext), intermediary class_3726.
package net.minecraft;

public final class class_3726 {
    private static final class_3726 ABSENT = new class_3726();

    private class_3726() {
    }

    public static class_3726 absent() {
        return ABSENT;
    }
}
