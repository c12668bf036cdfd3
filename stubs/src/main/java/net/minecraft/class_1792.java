// Stand-in for Minecraft's Item (net.minecraft.item.Item), intermediary class_1792.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final class_1792.class_1793 settings;

    public class_1792(class_1792.class_1793 settings) {
        this.settings = settings;
    }

    public class_1792.class_1793 getSettings() {
        return settings;
    }

    public int getMaxCount() {
        return settings.getMaxCount();
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.pass(user.method_5998(hand));
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    /**
     * Always NONE here; Minecraft gives food stacks an eating action.
     */
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.NONE;
    }

    /**
     * Always 0 here, so a use ends on the next tick; Minecraft derives it from stack data such as
     * food.
     */
    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    @Override
    public String toString() {
        return "Item{" + class_7923.field_41178.getId(this) + "}";
    }

    // Stand-in for Item.Settings (intermediary class_1792.class_1793).
    public static class class_1793 {
        private int maxCount = 64;
        private class_1814 rarity = class_1814.COMMON;
        private boolean fireproof;

        public class_1793 method_7889(int maxCount) {
            if (maxCount < 1 || maxCount > 99) {
                throw new IllegalArgumentException("Item max count must be within 1..99, got " + maxCount);
            }
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        public class_1793 method_24359() {
            this.fireproof = true;
            return this;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public class_1814 getRarity() {
            return rarity;
        }

        public boolean isFireproof() {
            return fireproof;
        }
    }

    // Stand-in for Item.TooltipContext (intermediary class_1792.class_9635).
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {
        };
    }
}
