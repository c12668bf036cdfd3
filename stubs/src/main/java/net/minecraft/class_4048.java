// Stand-in for Minecraft's EntityDimensions (net.minecraft.entity.EntityDimensions), intermediary class_4048.
package net.minecraft;

public final class class_4048 {
    public final float width;
    public final float height;
    public final float eyeHeight;

    public class_4048(float width, float height, float eyeHeight) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height, height * 0.85F);
    }

    public class_4048 withEyeHeight(float eyeHeight) {
        return new class_4048(this.width, this.height, eyeHeight);
    }

    public class_238 getBoxAt(double x, double y, double z) {
        double half = this.width / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + this.height, z + half);
    }
}
