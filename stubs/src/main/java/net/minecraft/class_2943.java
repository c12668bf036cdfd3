// Stand-in for Minecraft's TrackedDataHandlerRegistry (net.minecraft.entity.data.TrackedDataHandlerRegistry), intermediary class_2943.
package net.minecraft;

public final class class_2943 {
    /**
     * Unlike Minecraft's, these handlers cannot serialize any value.
     */
    public static final class_2941<Float> field_13320 = new class_2941<>(Float.class);
    public static final class_2941<Boolean> field_13323 = new class_2941<>(Boolean.class);
    public static final class_2941<Integer> field_13327 = new class_2941<>(Integer.class);
    public static final class_2941<class_1799> ITEM_STACK = new class_2941<>(class_1799.class);

    private class_2943() {
    }
}
