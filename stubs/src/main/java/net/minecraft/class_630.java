// Stand-in for Minecraft's ModelPart (net.minecraft.client.model.ModelPart), intermediary class_630.
// Pivot in 1/16 block, angles in radians.
package net.minecraft;

import org.joml.Quaternionf;

public class class_630 {
    public float pivotX, pivotY, pivotZ;
    public float pitch, yaw, roll;

    /**
     * Takes only a pivot, where Minecraft's constructor takes cuboids and child parts.
     */
    public class_630(float pivotX, float pivotY, float pivotZ) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }

    public void method_22703(class_4587 matrices) {
        matrices.method_46416(pivotX / 16.0f, pivotY / 16.0f, pivotZ / 16.0f);
        if (pitch != 0 || yaw != 0 || roll != 0) {
            matrices.method_22907(new Quaternionf().rotationZYX(roll, yaw, pitch));
        }
    }
}
