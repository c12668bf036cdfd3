// Stand-in for Minecraft's ItemStack (net.minecraft.item.ItemStack), intermediary class_1799.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 getItem() {
        return isEmpty() ? class_2246.AIR.method_8389() : item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0 || item == class_2246.AIR.method_8389();
    }

    public boolean method_31574(class_1792 item) {
        return getItem() == item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    /**
     * Copies item and count only; these stacks carry none of the components that Minecraft's copy
     * also duplicates.
     */
    public class_1799 copy() {
        return isEmpty() ? field_8037 : new class_1799(item, count);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
