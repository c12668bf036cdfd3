// Stand-in for the Elementals mod's moving earth block entity (dev.saperate.elementals.entities.earth.EarthBlockEntity).
package dev.saperate.elementals.entities.earth;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_4048;
import org.joml.Vector3f;

public class EarthBlockEntity extends class_1297 {
    public static final class_1299<EarthBlockEntity> TYPE = FabricEntityTypeBuilder.<EarthBlockEntity>create(class_1311.field_17715, EarthBlockEntity::new)
            .dimensions(class_4048.method_18385(0.98f, 0.98f)).build();

    private class_1657 owner;
    private class_2680 blockState;
    private Vector3f targetPosition;
    private boolean shiftToFreeze;
    private boolean damageOnTouch;
    private float damage;
    private int maxLifeTime;
    private boolean dropOnEndOfLife;
    private float movementSpeed = 1.0f;
    private int lifeTime;
    private final Set<UUID> touched = new HashSet<>();

    public EarthBlockEntity(class_1299<? extends EarthBlockEntity> type, class_1937 world) {
        super(type, world);
    }

    public EarthBlockEntity(class_1937 world, class_1657 owner, double x, double y, double z) {
        this(TYPE, world);
        this.owner = owner;
        method_5814(x, y, z);
    }

    public class_1657 getOwner() {
        return owner;
    }

    public void setBlockState(class_2680 blockState) {
        this.blockState = blockState;
    }

    public void setTargetPosition(Vector3f targetPosition) {
        this.targetPosition = targetPosition;
    }

    public void setShiftToFreeze(boolean shiftToFreeze) {
        this.shiftToFreeze = shiftToFreeze;
    }

    public void setDamageOnTouch(boolean damageOnTouch) {
        this.damageOnTouch = damageOnTouch;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setMaxLifeTime(int maxLifeTime) {
        this.maxLifeTime = maxLifeTime;
    }

    public void setDropOnEndOfLife(boolean dropOnEndOfLife) {
        this.dropOnEndOfLife = dropOnEndOfLife;
    }

    public void setMovementSpeed(float movementSpeed) {
        this.movementSpeed = movementSpeed;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    // Moves toward the target; on arrival (or at the end of its life, if it drops then) the block settles there.
    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 world = method_37908();
        if (world.method_8608() || isRemoved()) {
            return;
        }
        lifeTime++;
        boolean frozen = shiftToFreeze && owner != null && owner.method_5715();
        if (targetPosition != null && !frozen) {
            class_243 pos = method_19538();
            class_243 toTarget = new class_243(targetPosition.x - pos.field_1352, targetPosition.y - pos.field_1351, targetPosition.z - pos.field_1350);
            double distance = toTarget.method_1033();
            if (distance <= movementSpeed) {
                method_5814(targetPosition.x, targetPosition.y, targetPosition.z);
                settle(world);
                return;
            }
            class_243 next = pos.method_1019(toTarget.method_1021(movementSpeed / distance));
            method_5814(next.field_1352, next.field_1351, next.field_1350);
        }
        if (damageOnTouch) {
            for (class_1309 entity : world.method_8390(class_1309.class, method_5829(), e -> e != owner && e.method_5805())) {
                if (touched.add(entity.method_5667())) {
                    entity.method_5643(method_48923().method_48831(), damage);
                }
            }
        }
        if (maxLifeTime > 0 && lifeTime >= maxLifeTime) {
            if (dropOnEndOfLife) {
                settle(world);
            } else {
                method_31472();
            }
        }
    }

    private void settle(class_1937 world) {
        if (blockState != null && targetPosition != null) {
            world.method_8501(class_2338.method_49637(targetPosition.x, targetPosition.y, targetPosition.z), blockState);
        }
        method_31472();
    }
}
