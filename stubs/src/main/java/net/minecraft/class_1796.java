// Stand-in for Minecraft's ItemCooldownManager (net.minecraft.entity.player.ItemCooldownManager), intermediary class_1796.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> remaining = new HashMap<>();

    public void method_7906(class_1792 item, int duration) {
        if (duration > 0) {
            remaining.put(item, duration);
        } else {
            remaining.remove(item);
        }
    }

    public boolean method_7904(class_1792 item) {
        return remaining.containsKey(item);
    }

    public void update() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
