/*
 * Status effect with no behavior of its own, built from a category constant and a fixed RGB color.
 */
package net.zalrero.effects;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public final class FrostbiteStatusEffect extends class_1291 {
    public FrostbiteStatusEffect() {
        super(class_4081.field_18272, 0x7FDFFF);
    }
}
