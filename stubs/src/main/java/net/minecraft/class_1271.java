// Stand-in for Minecraft's TypedActionResult (net.minecraft.util.TypedActionResult), intermediary class_1271.
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    public class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_29237(T data, boolean swingHand) {
        return new class_1271<>(swingHand ? class_1269.SUCCESS : class_1269.CONSUME, data);
    }

    public static <T> class_1271<T> pass(T data) {
        return new class_1271<>(class_1269.PASS, data);
    }

    public static <T> class_1271<T> method_22431(T data) {
        return new class_1271<>(class_1269.FAIL, data);
    }

    public class_1269 getResult() {
        return result;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return result + "(" + value + ")";
    }
}
