// Stand-in for Minecraft's PersistentState (net.minecraft.world.PersistentState), intermediary class_18.
package net.minecraft;

public abstract class class_18 {
    private int dirtyCount;

    public void method_80() {
        this.dirtyCount++;
    }

    public int getDirtyCount() {
        return this.dirtyCount;
    }
}
