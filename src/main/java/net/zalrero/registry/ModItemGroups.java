/*
 * Registers one item group holding the mod's items and block items; its title comes from a
 * translation key and its icon from ICE_SCROLL.
 */
package net.zalrero.registry;

import net.zalrero.ZalreRo;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class ModItemGroups {
    public static final class_1761 ELEMENTAL_REFORGED_GROUP = class_2378.method_10230(
            class_7923.field_44687,
            ZalreRo.id("elemental_reforged"),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("itemGroup.zalrero.elemental_reforged"))
                    .method_47320(() -> new class_1799(ModItems.ICE_SCROLL))
                    .method_47317((displayContext, entries) -> {
                        entries.method_45421(ModItems.ICE_SPEAR);
                        entries.method_45421(ModItems.ICE_SCROLL);
                        entries.method_45421(ModItems.LAVA_SCROLL);
                        entries.method_45421(ModBlocks.GLACIAL_ICE);
                        entries.method_45421(ModBlocks.CRYSTAL_FROST);
                        entries.method_45421(ModBlocks.ICE_SPIKES);
                        entries.method_45421(ModBlocks.MOLTEN_ROCK);
                        entries.method_45421(ModBlocks.VOLCANIC_GLASS);
                    })
                    .method_47324()
    );

    private ModItemGroups() {
    }

    /**
     * Only logs; calling it triggers the group's registration through class initialization.
     */
    public static void register() {
        ZalreRo.LOGGER.info("Registered item groups");
    }
}
