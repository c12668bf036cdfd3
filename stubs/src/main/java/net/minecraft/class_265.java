// Stand-in for Minecraft's VoxelShape (net.minecraft.util.shape.VoxelShape), intermediary class_265: a list of boxes in block-local units.
package net.minecraft;

import java.util.List;

public final class class_265 {
    private final List<class_238> boxes;

    public class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<class_238> getBoundingBoxes() {
        return boxes;
    }

    public boolean isFullCube() {
        for (class_238 b : boxes) {
            // A single box must span the unit cube; Minecraft also counts boxes that fill it
            // together.
            if (b.minX <= 0 && b.field_1322 <= 0 && b.minZ <= 0 && b.maxX >= 1 && b.maxY >= 1 && b.maxZ >= 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
