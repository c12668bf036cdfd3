// Stand-in for Fabric API's net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder; tracking range and rate of built types stay readable here.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

public final class FabricEntityTypeBuilder<T extends class_1297> {
    public static final int DEFAULT_TRACK_RANGE_BLOCKS = 5 * 16;
    public static final int DEFAULT_TRACKED_UPDATE_RATE = 3;
    private static final Map<class_1299<?>, int[]> TRACKING = new WeakHashMap<>();
    private final class_1311 spawnGroup;
    private final class_1299.class_4049<T> factory;
    private class_4048 dimensions;
    private int trackRangeBlocks = DEFAULT_TRACK_RANGE_BLOCKS;
    private int trackedUpdateRate = DEFAULT_TRACKED_UPDATE_RATE;

    private FabricEntityTypeBuilder(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        this.spawnGroup = spawnGroup;
        this.factory = factory;
    }

    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        return new FabricEntityTypeBuilder<>(spawnGroup, factory);
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    public FabricEntityTypeBuilder<T> trackRangeBlocks(int range) {
        this.trackRangeBlocks = range;
        return this;
    }

    public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) {
        this.trackedUpdateRate = rate;
        return this;
    }

    public class_1299<T> build() {
        // Fabric does not throw here, since its builder starts from a default size of its own.
        if (dimensions == null) {
            throw new IllegalStateException("No dimensions given to the entity type builder");
        }
        class_1299<T> type = new class_1299<>(factory, spawnGroup, dimensions);
        synchronized (TRACKING) {
            // Kept in a side table keyed by the type object, where Fabric stores the tracking
            // range and rate in the built entity type itself.
            TRACKING.put(type, new int[] {trackRangeBlocks, trackedUpdateRate});
        }
        return type;
    }

    public static int getTrackRangeBlocks(class_1299<?> type) {
        synchronized (TRACKING) {
            int[] tracking = TRACKING.get(type);
            return tracking == null ? DEFAULT_TRACK_RANGE_BLOCKS : tracking[0];
        }
    }

    public static int getTrackedUpdateRate(class_1299<?> type) {
        synchronized (TRACKING) {
            int[] tracking = TRACKING.get(type);
            return tracking == null ? DEFAULT_TRACKED_UPDATE_RATE : tracking[1];
        }
    }
}
