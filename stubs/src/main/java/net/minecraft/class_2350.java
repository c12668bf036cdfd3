// Stand-in for Minecraft's Direction (net.minecraft.util.math.Direction), intermediary class_2350.
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0),
    field_11036(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetZ() {
        return offsetZ;
    }

    public class_2350 method_10153() {
        for (class_2350 d : values()) {
            if (d.offsetX == -offsetX && d.offsetY == -offsetY && d.offsetZ == -offsetZ) {
                return d;
            }
        }
        throw new IllegalStateException();
    }

    public class_2350.class_2351 method_10166() {
        return offsetX != 0 ? class_2351.X : offsetY != 0 ? class_2351.Y : class_2351.Z;
    }

    public class_2350 method_10170() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public static class_2350 fromRotation(double yaw) {
        class_2350[] horizontal = {SOUTH, WEST, NORTH, EAST};
        return horizontal[class_3532.floor(yaw / 90.0 + 0.5) & 3];
    }

    public static class_2350 from(class_2350.class_2351 axis, boolean positive) {
        return switch (axis) {
            case X -> positive ? EAST : WEST;
            case Y -> positive ? field_11036 : DOWN;
            case Z -> positive ? SOUTH : NORTH;
        };
    }

    // Stand-in for Direction.Axis (intermediary class_2350.class_2351).
    public enum class_2351 {
        X, Y, Z;

        public boolean method_10179() {
            return this != Y;
        }
    }
}
