/*
 * Creates four items as static fields and registers each in field_41178 under a mod id while the
 * class initializes; register() only logs, and calling it forces that work. Both scrolls use the
 * one SubBendingScrollItem class, given different SubBendingRegistry values.
 */
package net.zalrero.registry;

import net.zalrero.ZalreRo;
import net.zalrero.elements.SubBendingRegistry;
import net.zalrero.items.IceSpearItem;
import net.zalrero.items.SubBendingScrollItem;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class ModItems {
    public static final class_1792 ICE_LANCE = register(
            "ice_lance",
            new class_1792(new class_1792.class_1793().method_7889(1))
    );

    /**
     * Registered as "ice_gauntlet", not "ice_spear", so lookups by id must use a name that differs
     * from the field.
     */
    public static final class_1792 ICE_SPEAR = register(
            "ice_gauntlet",
            new IceSpearItem(new class_1792.class_1793()
                    .method_7889(1)
                    .method_24359()
                    .method_7894(class_1814.field_8907))
    );

    public static final class_1792 ICE_SCROLL = register(
            "ice_scroll",
            new SubBendingScrollItem(SubBendingRegistry.ICE, new class_1792.class_1793().method_7889(1))
    );

    public static final class_1792 LAVA_SCROLL = register(
            "lava_scroll",
            new SubBendingScrollItem(SubBendingRegistry.LAVA, new class_1792.class_1793().method_7889(1))
    );

    private ModItems() {
    }

    public static void register() {
        ZalreRo.LOGGER.info("Registered items");
    }

    /**
     * Returns the item that method_10230 hands back, and each field stores that value.
     */
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, ZalreRo.id(name), item);
    }
}
