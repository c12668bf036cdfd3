/*
 * Registers two custom status effects while the class initializes and keeps the holders that
 * registration returns; register() only logs, and calling it forces that initialization.
 */
package net.zalrero.registry;

import net.zalrero.ZalreRo;
import net.zalrero.effects.FrostbiteStatusEffect;
import net.zalrero.effects.ScorchedStatusEffect;
import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModEffects {
    public static final class_6880<class_1291> FROSTBITE = register("frostbite", new FrostbiteStatusEffect());
    public static final class_6880<class_1291> SCORCHED = register("scorched", new ScorchedStatusEffect());

    private ModEffects() {
    }

    public static void register() {
        ZalreRo.LOGGER.info("Registered status effects");
    }

    /**
     * method_47985 returns a class_6880 holder rather than the effect itself, which is why both
     * fields are typed as holders.
     */
    private static class_6880<class_1291> register(String name, class_1291 statusEffect) {
        return class_2378.method_47985(class_7923.field_41174, ZalreRo.id(name), statusEffect);
    }
}
