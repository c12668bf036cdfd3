// Stand-in for Minecraft's PlayerInventory (net.minecraft.entity.player.PlayerInventory), intermediary class_1661.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    public static final int MAIN_SIZE = 36;
    public static final int OFF_HAND_SLOT = 36;
    public final class_1657 player;
    public int selectedSlot;
    /**
     * Main and offhand slots only; Minecraft's inventory also holds four armor slots.
     */
    private final class_1799[] slots = new class_1799[MAIN_SIZE + 1];

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(this.slots, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return this.slots.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < this.slots.length ? this.slots[slot] : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < this.slots.length) {
            this.slots[slot] = stack == null ? class_1799.field_8037 : stack;
        }
    }

    public class_1799 getMainHandStack() {
        return this.slots[this.selectedSlot];
    }

    public void method_7378(class_1799 stack) {
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] == stack) {
                this.slots[i] = class_1799.field_8037;
                return;
            }
        }
    }

    public boolean insertStack(class_1799 stack) {
        if (stack.isEmpty()) {
            return false;
        }
        int before = stack.getCount();
        int max = stack.getItem().getMaxCount();
        for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
            class_1799 s = this.slots[i];
            // Matches by item alone and skips the offhand; Minecraft also needs equal components
            // and tries the selected and offhand slots first.
            if (!s.isEmpty() && s.getItem() == stack.getItem() && s.getCount() < max) {
                int moved = Math.min(max - s.getCount(), stack.getCount());
                s.setCount(s.getCount() + moved);
                stack.setCount(stack.getCount() - moved);
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
            if (this.slots[i].isEmpty()) {
                int moved = Math.min(max, stack.getCount());
                class_1799 placed = stack.copy();
                placed.setCount(moved);
                this.slots[i] = placed;
                stack.setCount(stack.getCount() - moved);
            }
        }
        return stack.getCount() < before;
    }
}
