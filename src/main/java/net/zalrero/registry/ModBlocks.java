/*
 * Creates five blocks as static fields and registers each one, together with a class_1747 item
 * wrapping it, under the same mod id. This registration runs during class initialization.
 * register() only logs, and calling it is what loads the class and builds the fields.
 */
package net.zalrero.registry;

import net.zalrero.ZalreRo;
import net.zalrero.blocks.IceSpikesBlock;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_3619;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {
    public static final class_2248 GLACIAL_ICE = register(
            "glacial_ice",
            new class_2248(
                    class_4970.class_2251.method_9637()
                            .method_9629(1.35f, 4.0f)
                            .method_9628(0.995f)
                            .method_9626(class_2498.field_11537)
                            .method_50012(class_3619.field_15971)
            )
    );

    public static final class_2248 CRYSTAL_FROST = register(
            "crystal_frost",
            new class_2248(
                    class_4970.class_2251.method_9637()
                            .method_9629(1.0f, 3.0f)
                            .method_9626(class_2498.field_27197)
                            .method_50012(class_3619.field_15971)
            )
    );

    /**
     * Starts from the settings of class_2246.field_10092 instead of empty ones and then overrides
     * some of them; the lambda passed to method_9631 returns 12 for every state.
     */
    public static final class_2248 MOLTEN_ROCK = register(
            "molten_rock",
            new class_2248(
                    class_4970.class_2251.method_9630(class_2246.field_10092)
                            .method_9631(state -> 12)
                            .method_9629(2.2f, 5.0f)
                            .method_9626(class_2498.field_22148)
            )
    );

    public static final class_2248 VOLCANIC_GLASS = register(
            "volcanic_glass",
            new class_2248(
                    class_4970.class_2251.method_9637()
                            .method_9629(2.8f, 7.5f)
                            .method_9626(class_2498.field_11537)
                            .method_29292()
            )
    );

    /**
     * The only block here built as an IceSpikesBlock; the other four are plain class_2248
     * instances.
     */
    public static final class_2248 ICE_SPIKES = register(
            "ice_spikes",
            new IceSpikesBlock(
                    class_4970.class_2251.method_9637()
                            .method_9629(0.65f, 1.5f)
                            .method_22488()
                            .method_9626(class_2498.field_11537)
                            .method_50012(class_3619.field_15971)
            )
    );

    private ModBlocks() {
    }

    /**
     * Calling this static method initializes the class, which runs every register call above in
     * field order.
     */
    public static void register() {
        ZalreRo.LOGGER.info("Registered blocks");
    }

    /**
     * Puts the block in field_41175 and a class_1747 in field_41178, the same registry ModItems
     * uses. Every block here therefore also exists as an item with the same id: "glacial_ice", for
     * example, produces both. ZalreRo.id is called once for each registry.
     */
    private static class_2248 register(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, ZalreRo.id(name), block);
        class_2378.method_10230(class_7923.field_41178, ZalreRo.id(name), new class_1747(block, new class_1792.class_1793()));
        return block;
    }
}
