// Stand-in for Minecraft's PersistentState (net.minecraft.world.PersistentState), intermediary class_18.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;
    private int dirtyCount;

    public void method_80() {
        this.setDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        if (dirty) {
            this.dirtyCount++;
        }
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public int getDirtyCount() {
        return this.dirtyCount;
    }
}
