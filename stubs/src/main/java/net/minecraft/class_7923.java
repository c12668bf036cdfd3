// Stand-in for Minecraft's Registries (net.minecraft.registry.Registries), intermediary class_7923.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_2960.ofVanilla("mob_effect"));
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_2960.ofVanilla("block"), class_2960.ofVanilla("air"));
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_2960.ofVanilla("entity_type"), class_2960.ofVanilla("pig"));
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.ofVanilla("item"), class_2960.ofVanilla("air"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_2960.ofVanilla("item_group"));

    static {
        class_2246.bootstrap();
        class_1294.bootstrap();
    }

    private class_7923() {
    }
}
