/*
 * Registers six entity types as static fields while the class initializes, each built with
 * Fabric's entity type builder and the same class_1311 category. register() only logs; calling it
 * loads the class and so performs the registrations. The types differ only in their method_18385
 * sizes, tracking range in blocks and tracked update rate.
 */
package net.zalrero.registry;

import net.zalrero.ZalreRo;
import net.zalrero.entities.CombustionBeamVisualEntity;
import net.zalrero.entities.CombustionEffectVisualEntity;
import net.zalrero.entities.IceLanceEntity;
import net.zalrero.entities.LavaBurstProjectileEntity;
import net.zalrero.entities.LavaCloneEntity;
import net.zalrero.entities.LavaConstructEntity;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public final class ModEntities {
    /**
     * Tracked within 64 blocks with an update rate of 1; every type here except LAVA_CLONE uses
     * that rate.
     */
    public static final class_1299<IceLanceEntity> ICE_SPIKE = class_2378.method_10230(
            class_7923.field_41177,
            ZalreRo.id("ice_spike"),
            FabricEntityTypeBuilder.<IceLanceEntity>create(class_1311.field_17715, IceLanceEntity::new)
                    .dimensions(class_4048.method_18385(0.5f, 0.5f))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(1)
                    .build()
    );
    /**
     * An alias, not a second registration: ICE_LANCE and ICE_SPIKE refer to the same object, so
     * the only entry is "ice_spike" and there is no "ice_lance" entity id.
     */
    public static final class_1299<IceLanceEntity> ICE_LANCE = ICE_SPIKE;
    /**
     * Tracked to 96 blocks, more than the 64 used by the other non-visual types, and it has the
     * largest method_18385 values here (2.4f, 1.8f).
     */
    public static final class_1299<LavaConstructEntity> LAVA_CONSTRUCT = class_2378.method_10230(
            class_7923.field_41177,
            ZalreRo.id("lava_construct"),
            FabricEntityTypeBuilder.<LavaConstructEntity>create(class_1311.field_17715, LavaConstructEntity::new)
                    .dimensions(class_4048.method_18385(2.4f, 1.8f))
                    .trackRangeBlocks(96)
                    .trackedUpdateRate(1)
                    .build()
    );
    public static final class_1299<LavaBurstProjectileEntity> LAVA_BURST_PROJECTILE = class_2378.method_10230(
            class_7923.field_41177,
            ZalreRo.id("lava_burst_projectile"),
            FabricEntityTypeBuilder.<LavaBurstProjectileEntity>create(class_1311.field_17715, LavaBurstProjectileEntity::new)
                    .dimensions(class_4048.method_18385(0.45f, 0.45f))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(1)
                    .build()
    );
    /**
     * The only type with a trackedUpdateRate of 2 instead of 1.
     */
    public static final class_1299<LavaCloneEntity> LAVA_CLONE = class_2378.method_10230(
            class_7923.field_41177,
            ZalreRo.id("lava_clone"),
            FabricEntityTypeBuilder.<LavaCloneEntity>create(class_1311.field_17715, LavaCloneEntity::new)
                    .dimensions(class_4048.method_18385(0.7f, 1.95f))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(2)
                    .build()
    );
    /**
     * Both visual types use the smallest size here (0.25f, 0.25f) and the longest tracking range,
     * 128 blocks.
     */
    public static final class_1299<CombustionBeamVisualEntity> COMBUSTION_BEAM_VISUAL = class_2378.method_10230(
            class_7923.field_41177,
            ZalreRo.id("combustion_beam_visual"),
            FabricEntityTypeBuilder.<CombustionBeamVisualEntity>create(class_1311.field_17715, CombustionBeamVisualEntity::new)
                    .dimensions(class_4048.method_18385(0.25f, 0.25f))
                    .trackRangeBlocks(128)
                    .trackedUpdateRate(1)
                    .build()
    );
    public static final class_1299<CombustionEffectVisualEntity> COMBUSTION_EFFECT_VISUAL = class_2378.method_10230(
            class_7923.field_41177,
            ZalreRo.id("combustion_effect_visual"),
            FabricEntityTypeBuilder.<CombustionEffectVisualEntity>create(class_1311.field_17715, CombustionEffectVisualEntity::new)
                    .dimensions(class_4048.method_18385(0.25f, 0.25f))
                    .trackRangeBlocks(128)
                    .trackedUpdateRate(1)
                    .build()
    );

    private ModEntities() {
    }

    public static void register() {
        ZalreRo.LOGGER.info("Registered entities");
    }
}
