// Stand-in for Minecraft's ProjectileEntity (net.minecraft.entity.projectile.ProjectileEntity), intermediary class_1676.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void setOwner(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    @Override
    public class_1297 method_24921() {
        if (this.owner != null && !this.owner.isRemoved()) {
            return this.owner;
        }
        if (this.ownerUuid != null) {
            for (class_1297 entity : this.method_37908().getEntities()) {
                if (this.ownerUuid.equals(entity.method_5667()) && !entity.isRemoved()) {
                    this.owner = entity;
                    return entity;
                }
            }
        }
        return null;
    }

    public void method_7485(double x, double y, double z, float power, float uncertainty) {
        class_243 dir = new class_243(x, y, z).method_1029();
        if (uncertainty != 0.0F) {
            class_5819 r = this.method_37908().field_9229;
            double s = 0.0172275 * uncertainty;
            dir = dir.method_1031((r.method_43058() - r.method_43058()) * s, (r.method_43058() - r.method_43058()) * s, (r.method_43058() - r.method_43058()) * s);
        }
        class_243 v = dir.method_1021(power);
        this.method_18799(v);
        double horizontal = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        this.method_36456((float) (Math.atan2(v.field_1352, v.field_1350) * 180.0 / Math.PI));
        this.method_36457((float) (Math.atan2(v.field_1351, horizontal) * 180.0 / Math.PI));
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();
    }

    /**
     * Only the target's own check; Minecraft also excludes entities sharing a vehicle with the
     * shooter until the projectile has left it.
     */
    protected boolean method_26958(class_1297 entity) {
        return entity.canBeHitByProjectile();
    }

    protected void onCollision(class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHit) {
            this.method_7454(entityHit);
        } else if (hitResult instanceof class_3965 blockHit) {
            this.method_24920(blockHit);
        }
    }

    protected void method_7454(class_3966 entityHitResult) {
    }

    /**
     * Empty here; in Minecraft the struck block's projectile-hit hook runs.
     */
    protected void method_24920(class_3965 blockHitResult) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        if (this.ownerUuid != null) {
            nbt.method_25927("Owner", this.ownerUuid);
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_25928("Owner")) {
            this.ownerUuid = nbt.method_25926("Owner");
            this.owner = null;
        }
    }
}
