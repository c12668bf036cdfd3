/*
 * Same category as FrostbiteStatusEffect; its color value equals the LAVA sub-bending's primary
 * color.
 */
package net.zalrero.effects;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public final class ScorchedStatusEffect extends class_1291 {
    public ScorchedStatusEffect() {
        super(class_4081.field_18272, 0xFF6A1A);
    }
}
