// Stand-in for the Elementals mod's metal cable entity (dev.saperate.elementals.entities.metal.MetalCableEntity).
package dev.saperate.elementals.entities.metal;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_4048;

public class MetalCableEntity extends class_1297 {
    public static final class_1299<MetalCableEntity> TYPE = FabricEntityTypeBuilder.<MetalCableEntity>create(class_1311.field_17715, MetalCableEntity::new)
            .dimensions(class_4048.method_18385(0.25f, 0.25f)).build();

    public MetalCableEntity(class_1299<? extends MetalCableEntity> type, class_1937 world) {
        super(type, world);
    }

    public MetalCableEntity(class_1937 world, class_1657 owner) {
        this(TYPE, world);
        method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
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

    public void despawn() {
        method_31472();
    }
}
