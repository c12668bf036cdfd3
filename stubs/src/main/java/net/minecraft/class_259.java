// Stand-in for Minecraft's VoxelShapes (net.minecraft.util.shape.VoxelShapes), intermediary class_259.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));
    private static final class_265 EMPTY = new class_265(List.of());

    private class_259() {
    }

    public static class_265 fullCube() {
        return FULL_CUBE;
    }

    public static class_265 empty() {
        return EMPTY;
    }

    public static class_265 cuboid(class_238 box) {
        return new class_265(List.of(box));
    }

    public static class_265 method_17786(class_265 first, class_265... others) {
        // Only concatenates the box lists, keeping overlaps; Minecraft's union merges the shapes
        // into one voxel grid.
        List<class_238> boxes = new ArrayList<>(first.getBoundingBoxes());
        for (class_265 shape : others) {
            boxes.addAll(shape.getBoundingBoxes());
        }
        return new class_265(boxes);
    }
}
