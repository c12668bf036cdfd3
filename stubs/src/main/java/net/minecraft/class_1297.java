// Stand-in for Minecraft's Entity (net.minecraft.entity.Entity), intermediary class_1297.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_5568, class_1275 {
    public boolean field_5960;
    public float field_5982;
    public float field_6004;
    protected final class_2945 field_6011;
    public int field_6012;
    public boolean field_6037;
    private final class_1299<?> type;
    private final class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean onGround;
    private boolean removed;
    private boolean noGravity;
    private boolean sneaking;
    private int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    public class_1299<?> getType() {
        return this.type;
    }

    public class_1937 method_37908() {
        return this.world;
    }

    public class_8109 method_48923() {
        return this.world.method_48963();
    }

    @Override
    public UUID method_5667() {
        return this.uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Always the type's translated name; Minecraft gives the custom name first when the entity has
     * one.
     */
    @Override
    public class_2561 method_5477() {
        return class_2561.method_43471(this.type.getTranslationKey());
    }

    public void method_5773() {
        this.method_5670();
    }

    /**
     * Handles only age, previous yaw and pitch, and burning; Minecraft's base tick also does
     * water, lava and portal work.
     */
    public void method_5670() {
        this.field_6012++;
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
        if (this.fireTicks > 0) {
            if (this.fireTicks % 20 == 0 && this instanceof class_1309) {
                this.method_5643(this.method_48923().onFire(), 1.0F);
            }
            this.fireTicks--;
        }
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /**
     * No render distance multiplier is applied, unlike Minecraft, which scales the 64-block factor
     * by it.
     */
    public boolean method_5640(double distance) {
        class_4048 dims = this.type.getDimensions();
        double side = (dims.width * 2.0 + dims.height) / 3.0 * 64.0;
        return distance < side * side;
    }

    public double method_23317() {
        return this.x;
    }

    public double method_23318() {
        return this.y;
    }

    public double method_23321() {
        return this.z;
    }

    public double method_23323(double heightScale) {
        return this.y + this.type.getDimensions().height * heightScale;
    }

    public class_243 method_19538() {
        return new class_243(this.x, this.y, this.z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) {
        this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_5859(double destX, double destY, double destZ) {
        this.method_5814(destX, destY, destZ);
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.method_49637(this.x, this.y, this.z);
    }

    /**
     * Sized from the type's fixed dimensions, as are the eye and body heights here, so pose never
     * changes them, unlike in Minecraft.
     */
    @Override
    public class_238 method_5829() {
        return this.type.getDimensions().getBoxAt(this.x, this.y, this.z);
    }

    public float getStandingEyeHeight() {
        return this.type.getDimensions().eyeHeight;
    }

    public class_243 method_33571() {
        return new class_243(this.x, this.y + this.getStandingEyeHeight(), this.z);
    }

    public double method_5707(class_243 pos) {
        return this.method_19538().method_1025(pos);
    }

    public double method_5858(class_1297 other) {
        return this.method_5707(other.method_19538());
    }

    public class_243 method_18798() {
        return this.velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public void method_5762(double deltaX, double deltaY, double deltaZ) {
        this.velocity = this.velocity.method_1031(deltaX, deltaY, deltaZ);
    }

    public float method_36454() {
        return this.yaw;
    }

    public float method_36455() {
        return this.pitch;
    }

    public void method_36456(float yaw) {
        if (Float.isFinite(yaw)) {
            this.yaw = yaw;
        }
    }

    public void method_36457(float pitch) {
        if (Float.isFinite(pitch)) {
            this.pitch = pitch;
        }
    }

    public float method_5791() {
        return 0.0F;
    }

    public class_243 method_5828(float tickDelta) {
        float pitch = tickDelta == 1.0F ? this.pitch : class_3532.method_16439(tickDelta, this.field_6004, this.pitch);
        float yaw = tickDelta == 1.0F ? this.yaw : class_3532.method_16439(tickDelta, this.field_5982, this.yaw);
        return rotationVector(pitch, yaw);
    }

    public static class_243 rotationVector(float pitch, float yaw) {
        float p = pitch * ((float) Math.PI / 180.0F);
        float w = -yaw * ((float) Math.PI / 180.0F);
        float cosW = class_3532.method_15362(w);
        float sinW = class_3532.method_15374(w);
        float cosP = class_3532.method_15362(p);
        float sinP = class_3532.method_15374(p);
        return new class_243(sinW * cosP, -sinP, cosW * cosP);
    }

    public class_2350 method_5735() {
        return class_2350.fromRotation(this.yaw);
    }

    /**
     * includeFluids is ignored and the same fluid mode is always passed, whereas Minecraft chooses
     * the mode from that flag.
     */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 eye = this.method_33571();
        class_243 end = eye.method_1019(this.method_5828(tickDelta).method_1021(maxDistance));
        return this.world.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
    }

    public void method_5784(class_1313 movementType, class_243 movement) {
        if (this.field_5960) {
            this.method_5814(this.x + movement.field_1352, this.y + movement.field_1351, this.z + movement.field_1350);
            return;
        }
        class_238 b = this.method_5829();
        double[] box = {b.minX, b.field_1322, b.minZ, b.maxX, b.maxY, b.maxZ};
        double[] wanted = {movement.field_1352, movement.field_1351, movement.field_1350};
        double[] done = new double[3];
        // Always y, then x, then z, with no stepping up; Minecraft takes z before x when z is the
        // larger move and lets entities step onto low blocks.
        for (int axis : new int[] {1, 0, 2}) {
            done[axis] = this.clip(box, axis, wanted[axis]);
            box[axis] += done[axis];
            box[axis + 3] += done[axis];
        }
        this.method_5814(this.x + done[0], this.y + done[1], this.z + done[2]);
        this.onGround = wanted[1] < 0 && done[1] != wanted[1];
        class_243 v = this.velocity;
        this.velocity = new class_243(done[0] != wanted[0] ? 0 : v.field_1352, done[1] != wanted[1] ? 0 : v.field_1351, done[2] != wanted[2] ? 0 : v.field_1350);
        this.touchBlocks(box);
    }

    protected class_243 fall(double gravity) {
        if (!this.noGravity) {
            this.velocity = this.velocity.method_1031(0.0, -gravity, 0.0);
        }
        this.method_5784(class_1313.field_6308, this.velocity);
        return this.velocity;
    }

    private double clip(double[] box, int axis, double d) {
        if (d == 0) {
            return 0;
        }
        int[] lo = new int[3];
        int[] hi = new int[3];
        for (int a = 0; a < 3; a++) {
            lo[a] = (int) Math.floor(box[a] + (a == axis && d < 0 ? d : 0)) - 1;
            hi[a] = (int) Math.floor(box[a + 3] + (a == axis && d > 0 ? d : 0)) + 1;
        }
        for (int bx = lo[0]; bx <= hi[0]; bx++) {
            for (int by = lo[1]; by <= hi[1]; by++) {
                for (int bz = lo[2]; bz <= hi[2]; bz++) {
                    class_2338 pos = new class_2338(bx, by, bz);
                    for (class_238 local : this.world.method_8320(pos).getCollisionShape(this.world, pos).getBoundingBoxes()) {
                        double[] b = {bx + local.minX, by + local.field_1322, bz + local.minZ, bx + local.maxX, by + local.maxY, bz + local.maxZ};
                        boolean overlaps = true;
                        for (int a = 0; a < 3; a++) {
                            if (a != axis && (b[a + 3] <= box[a] + 1.0E-7 || b[a] >= box[a + 3] - 1.0E-7)) {
                                overlaps = false;
                            }
                        }
                        if (overlaps && d > 0 && b[axis] >= box[axis + 3] - 1.0E-7) {
                            d = Math.min(d, Math.max(0, b[axis] - box[axis + 3]));
                        } else if (overlaps && d < 0 && b[axis + 3] <= box[axis] + 1.0E-7) {
                            d = Math.max(d, Math.min(0, b[axis + 3] - box[axis]));
                        }
                    }
                }
            }
        }
        return d;
    }

    private void touchBlocks(double[] box) {
        for (int bx = (int) Math.floor(box[0] + 1.0E-5); bx <= (int) Math.floor(box[3] - 1.0E-5); bx++) {
            for (int by = (int) Math.floor(box[1] + 1.0E-5); by <= (int) Math.floor(box[4] - 1.0E-5); by++) {
                for (int bz = (int) Math.floor(box[2] + 1.0E-5); bz <= (int) Math.floor(box[5] - 1.0E-5); bz++) {
                    class_2338 pos = new class_2338(bx, by, bz);
                    class_2680 state = this.world.method_8320(pos);
                    if (!state.method_26215()) {
                        state.getBlock().method_9548(state, this.world, pos, this);
                    }
                }
            }
        }
    }

    public boolean method_24828() {
        return this.onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean hasNoGravity() {
        return this.noGravity;
    }

    public boolean method_5715() {
        return this.sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean canBeHitByProjectile() {
        return false;
    }

    public boolean method_5805() {
        return !this.removed;
    }

    public void method_31472() {
        this.removed = true;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public void method_5639(float seconds) {
        this.fireTicks = Math.max(this.fireTicks, (int) Math.floor(seconds * 20.0F));
    }

    public int getFireTicks() {
        return this.fireTicks;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    /**
     * Position, motion and rotation go under separate scalar keys, not the Pos, Motion and
     * Rotation lists Minecraft writes, so the two tag layouts differ.
     */
    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_25927("UUID", this.uuid);
        nbt.putDouble("PosX", this.x);
        nbt.putDouble("PosY", this.y);
        nbt.putDouble("PosZ", this.z);
        nbt.putDouble("MotionX", this.velocity.field_1352);
        nbt.putDouble("MotionY", this.velocity.field_1351);
        nbt.putDouble("MotionZ", this.velocity.field_1350);
        nbt.method_10548("Yaw", this.yaw);
        nbt.method_10548("Pitch", this.pitch);
        nbt.method_10569("Age", this.field_6012);
        nbt.method_10569("Fire", this.fireTicks);
        this.method_5652(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        if (nbt.method_25928("UUID")) {
            this.uuid = nbt.method_25926("UUID");
        }
        this.method_5814(nbt.getDouble("PosX"), nbt.getDouble("PosY"), nbt.getDouble("PosZ"));
        this.method_18800(nbt.getDouble("MotionX"), nbt.getDouble("MotionY"), nbt.getDouble("MotionZ"));
        this.method_36456(nbt.method_10583("Yaw"));
        this.method_36457(nbt.method_10583("Pitch"));
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
        this.field_6012 = nbt.method_10550("Age");
        this.fireTicks = nbt.method_10550("Fire");
        this.method_5749(nbt);
    }
}
