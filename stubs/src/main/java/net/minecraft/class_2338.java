// Stand-in for Minecraft's BlockPos (net.minecraft.util.math.BlockPos), intermediary class_2338.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338(class_3532.floor(x), class_3532.floor(y), class_3532.floor(z));
    }

    public static class_2338 method_49638(class_2374 pos) {
        return method_49637(pos.getX(), pos.getY(), pos.getZ());
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10084() {
        return method_10086(1);
    }

    public class_2338 method_10086(int distance) {
        return method_10079(class_2350.field_11036, distance);
    }

    public class_2338 method_10074() {
        return method_10079(class_2350.DOWN, 1);
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10079(direction, 1);
    }

    public class_2338 method_10079(class_2350 direction, int distance) {
        return method_10069(direction.getOffsetX() * distance, direction.getOffsetY() * distance, direction.getOffsetZ() * distance);
    }

    public class_2338 method_10062() {
        return this;
    }

    public class_2338.class_2339 method_25503() {
        return new class_2338.class_2339(method_10263(), method_10264(), method_10260());
    }

    public class_243 method_46558() {
        return class_243.method_24953(this);
    }

    // Stand-in for BlockPos.Mutable (intermediary class_2338.class_2339): a position that moves in place.
    public static class class_2339 extends class_2338 {
        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 set(int x, int y, int z) {
            setX(x);
            setY(y);
            setZ(z);
            return this;
        }

        public class_2339 method_10100(int dx, int dy, int dz) {
            return set(method_10263() + dx, method_10264() + dy, method_10260() + dz);
        }

        @Override
        public class_2338 method_10069(int dx, int dy, int dz) {
            return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(method_10263(), method_10264(), method_10260());
        }
    }
}
