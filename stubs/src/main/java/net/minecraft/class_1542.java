// Stand-in for Minecraft's ItemEntity (net.minecraft.entity.ItemEntity), intermediary class_1542.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private UUID thrower;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        this.method_5814(x, y, z);
        this.stack = stack;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_1799 getStack() {
        return this.stack;
    }

    public void setThrower(class_1297 thrower) {
        this.thrower = thrower == null ? null : thrower.method_5667();
    }

    public void setPickupDelay(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.stack.isEmpty()) {
            this.method_31472();
            return;
        }
        // Counts down even 32767, which Minecraft keeps as a never-pickable delay.
        if (this.pickupDelay > 0) {
            this.pickupDelay--;
        }
        class_243 v = this.fall(0.04);
        double drag = this.method_24828() ? 0.588 : 0.98;
        this.method_18800(v.field_1352 * drag, v.field_1351 * 0.98, v.field_1350 * drag);
        if (this.field_6012 >= 6000) {
            this.method_31472();
        }
    }

    /**
     * Unlike Minecraft, the stack is not saved here, so a reloaded item is empty and is removed on
     * its next tick.
     */
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("PickupDelay", this.pickupDelay);
        if (this.thrower != null) {
            nbt.method_25927("Thrower", this.thrower);
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        this.pickupDelay = nbt.method_10550("PickupDelay");
        if (nbt.method_25928("Thrower")) {
            this.thrower = nbt.method_25926("Thrower");
        }
    }
}
