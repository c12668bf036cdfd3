// Stand-in for Minecraft's ThrownItemEntity (net.minecraft.entity.projectile.thrown.ThrownItemEntity), intermediary class_3857.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    private static final class_2940<class_1799> ITEM = class_2945.method_12791(class_3857.class, class_2943.ITEM_STACK);

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, world);
        this.method_5814(owner.method_23317(), owner.method_33571().field_1351 - 0.1, owner.method_23321());
        this.setOwner(owner);
    }

    protected abstract class_1792 method_16942();

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(ITEM, new class_1799(this.method_16942()));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 start = this.method_19538();
        class_243 v = this.method_18798();
        class_243 end = start.method_1019(v);
        class_239 hit = this.method_37908().method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (hit.method_17783() != class_239.class_240.field_1333) {
            end = hit.method_17784();
        }
        class_3966 entityHit = this.findEntityHit(start, end);
        if (entityHit != null) {
            hit = entityHit;
        }
        if (hit.method_17783() != class_239.class_240.field_1333 && !this.isRemoved()) {
            this.onCollision(hit);
        }
        v = this.method_18798();
        this.method_5814(this.method_23317() + v.field_1352, this.method_23318() + v.field_1351, this.method_23321() + v.field_1350);
        // Drag is always 0.99 here; Minecraft uses 0.8 while the projectile is in water.
        v = v.method_1021(0.99);
        if (!this.hasNoGravity()) {
            v = v.method_1031(0.0, -0.03, 0.0);
        }
        this.method_18799(v);
    }

    private class_3966 findEntityHit(class_243 start, class_243 end) {
        class_238 area = this.method_5829().method_18804(this.method_18798()).method_1014(1.0);
        class_1297 owner = this.method_24921();
        class_3966 best = null;
        double bestDistance = Double.MAX_VALUE;
        // The owner is never hit here; Minecraft allows it once the projectile has left the
        // owner's box.
        for (class_1297 entity : this.method_37908().method_8390(class_1297.class, area, e -> e != this && e != owner && this.method_26958(e))) {
            java.util.Optional<class_243> point = entity.method_5829().method_1014(0.3).method_992(start, end);
            if (point.isPresent() && start.method_1025(point.get()) < bestDistance) {
                bestDistance = start.method_1025(point.get());
                best = new class_3966(entity, point.get());
            }
        }
        return best;
    }
}
