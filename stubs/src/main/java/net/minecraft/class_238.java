// Stand-in for Minecraft's Box (net.minecraft.util.math.Box), intermediary class_238.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double minX;
    public final double field_1322;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public static class_238 method_30048(class_243 center, double dx, double dy, double dz) {
        return new class_238(center.field_1352 - dx / 2, center.field_1351 - dy / 2, center.field_1350 - dz / 2,
                center.field_1352 + dx / 2, center.field_1351 + dy / 2, center.field_1350 + dz / 2);
    }

    public class_243 method_1005() {
        return new class_243((minX + maxX) / 2, (field_1322 + maxY) / 2, (minZ + maxZ) / 2);
    }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(minX - x, field_1322 - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public class_238 method_1014(double value) {
        return method_1009(value, value, value);
    }

    public class_238 method_18804(class_243 v) {
        return new class_238(minX + Math.min(0, v.field_1352), field_1322 + Math.min(0, v.field_1351), minZ + Math.min(0, v.field_1350),
                maxX + Math.max(0, v.field_1352), maxY + Math.max(0, v.field_1351), maxZ + Math.max(0, v.field_1350));
    }

    public boolean intersects(class_238 o) {
        return minX < o.maxX && maxX > o.minX && field_1322 < o.maxY && maxY > o.field_1322 && minZ < o.maxZ && maxZ > o.minZ;
    }

    public Optional<class_243> method_992(class_243 min, class_243 max) {
        double[] start = {min.field_1352, min.field_1351, min.field_1350};
        double[] delta = {max.field_1352 - start[0], max.field_1351 - start[1], max.field_1350 - start[2]};
        double[] lo = {minX, field_1322, minZ};
        double[] hi = {maxX, maxY, maxZ};
        double enter = 0.0, exit = 1.0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(delta[i]) < 1.0E-12) {
                if (start[i] < lo[i] || start[i] > hi[i]) {
                    return Optional.empty();
                }
                continue;
            }
            double t1 = (lo[i] - start[i]) / delta[i], t2 = (hi[i] - start[i]) / delta[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter > exit || enter <= 0.0 ? Optional.empty() : Optional.of(min.method_1019(max.method_1020(min).method_1021(enter)));
    }

    @Override
    public boolean equals(Object o) {
        // Bounds are compared with ==, so 0.0 and -0.0 count as equal and a NaN bound never
        // matches, unlike Minecraft, which compares each bound with Double.compare.
        return o instanceof class_238 b && b.minX == minX && b.field_1322 == field_1322 && b.minZ == minZ
                && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(minX, field_1322, minZ, maxX, maxY, maxZ);
    }

    @Override
    public String toString() {
        // Minecraft prints this form with an "AABB" prefix rather than "Box".
        return "Box[" + minX + ", " + field_1322 + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
