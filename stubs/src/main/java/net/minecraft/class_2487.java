// Stand-in for Minecraft's NbtCompound (net.minecraft.nbt.NbtCompound), intermediary class_2487.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void method_10548(String key, float value) {
        entries.put(key, value);
    }

    public void putDouble(String key, double value) {
        entries.put(key, value);
    }

    public void method_25927(String key, UUID value) {
        long most = value.getMostSignificantBits(), least = value.getLeastSignificantBits();
        entries.put(key, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public float method_10583(String key) {
        return entries.get(key) instanceof Number n ? n.floatValue() : 0.0F;
    }

    public double getDouble(String key) {
        return entries.get(key) instanceof Number n ? n.doubleValue() : 0.0;
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof int[] a && a.length == 4;
    }

    public UUID method_25926(String key) {
        if (!(entries.get(key) instanceof int[] a) || a.length != 4) {
            throw new IllegalArgumentException("Expected a UUID int array under " + key);
        }
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    @Override
    public String toString() {
        // Values print without SNBT type marks, so a float shows as 1.0 rather than Minecraft's
        // 1.0f, and a UUID as [a, b, c, d] rather than [I;a,b,c,d].
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            out.append(out.length() > 1 ? "," : "").append(e.getKey()).append(':')
                    .append(e.getValue() instanceof int[] a ? java.util.Arrays.toString(a) : e.getValue());
        }
        return out.append('}').toString();
    }
}
