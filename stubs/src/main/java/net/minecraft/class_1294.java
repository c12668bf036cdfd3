// Stand-in for Minecraft's StatusEffects (net.minecraft.entity.effect.StatusEffects), intermediary class_1294.
package net.minecraft;

public final class class_1294 {
    /**
     * Minecraft gives speed, slowness, mining fatigue and weakness attribute modifiers; the
     * effects this stub registers carry none.
     */
    public static final class_6880<class_1291> field_5904 = register("speed", class_4081.BENEFICIAL, 0x33EBFF);
    public static final class_6880<class_1291> field_5909 = register("slowness", class_4081.field_18272, 0x8BAFE0);
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue", class_4081.field_18272, 0x4A4217);
    public static final class_6880<class_1291> field_5907 = register("resistance", class_4081.BENEFICIAL, 0x9146F0);
    public static final class_6880<class_1291> field_5911 = register("weakness", class_4081.field_18272, 0x484D48);

    private class_1294() {
    }

    static void bootstrap() {
    }

    private static class_6880<class_1291> register(String path, class_4081 category, int color) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.ofVanilla(path), new class_1291(category, color));
    }
}
