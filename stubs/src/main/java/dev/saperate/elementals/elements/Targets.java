// Stand-in helper of the Elementals mod's abilities (dev.saperate.elementals.elements): finding victims around a bender.
package dev.saperate.elementals.elements;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;

public final class Targets {
    private Targets() {
    }

    // Living entities other than the player within range of its eyes, nearest first.
    public static List<class_1309> around(class_1657 player, double range) {
        class_243 eye = player.method_33571();
        return player.method_37908().method_8390(class_1309.class, player.method_5829().method_1014(range),
                        e -> e != player && e.method_5805() && e.method_5829().method_1005().method_1025(eye) <= range * range)
                .stream()
                .sorted(Comparator.comparingDouble(e -> e.method_5829().method_1005().method_1025(eye)))
                .toList();
    }

    // The nearest of those within about 25 degrees of the look direction, or null.
    public static class_1309 lookTarget(class_1657 player, double range) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0f).method_1029();
        for (class_1309 entity : around(player, range)) {
            class_243 to = entity.method_5829().method_1005().method_1020(eye);
            if (to.method_1027() > 1.0E-6 && to.method_1029().method_1026(look) >= 0.9) {
                return entity;
            }
        }
        return null;
    }

    public static boolean withinRange(class_1657 player, class_1309 target, double range) {
        return target.method_5805() && target.method_5858(player) <= range * range;
    }
}
