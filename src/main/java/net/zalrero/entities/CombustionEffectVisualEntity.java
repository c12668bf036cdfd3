/*
 * Spawns a short-lived effect entity whose kind (one of the int constants below), radius and 0–1
 * intensity reach clients through tracked data. The setters apply the limits, so values from the
 * constructor and from NBT both pass through them. Each tick the entity removes itself once its
 * age passes the lifetime that maxAgeFor gives for its current kind.
 */
package net.zalrero.entities;

import net.zalrero.registry.ModEntities;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;

public final class CombustionEffectVisualEntity extends class_1297 {
	/**
	 * Kind codes stored in KIND; any other int is kept as is and falls to the default lifetime.
	 */
	public static final int CHARGE = 0;
	public static final int EXPLOSION = 1;
	public static final int SHOCKWAVE = 2;
	public static final int MARK = 3;
	public static final int CATACLYSM = 4;

	private static final class_2940<Integer> KIND = class_2945.method_12791(CombustionEffectVisualEntity.class, class_2943.field_13327);
	private static final class_2940<Float> RADIUS = class_2945.method_12791(CombustionEffectVisualEntity.class, class_2943.field_13320);
	private static final class_2940<Float> INTENSITY = class_2945.method_12791(CombustionEffectVisualEntity.class, class_2943.field_13320);

	public CombustionEffectVisualEntity(class_1299<? extends CombustionEffectVisualEntity> type, class_1937 world) {
		super(type, world);
		this.field_5960 = true;
	}

	public CombustionEffectVisualEntity(class_1937 world, double x, double y, double z, int kind, float radius, float intensity) {
		this(ModEntities.COMBUSTION_EFFECT_VISUAL, world);
		this.method_5814(x, y, z);
		this.setKind(kind);
		this.setRadius(radius);
		this.setIntensity(intensity);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		// Until a kind is set, the tracked kind reads as EXPLOSION.
		builder.method_56912(KIND, EXPLOSION);
		builder.method_56912(RADIUS, 1.0F);
		builder.method_56912(INTENSITY, 1.0F);
	}

	public int getKind() {
		return this.field_6011.method_12789(KIND);
	}

	private void setKind(int kind) {
		this.field_6011.method_12778(KIND, kind);
	}

	public float getRadius() {
		return this.field_6011.method_12789(RADIUS);
	}

	private void setRadius(float radius) {
		// Floors the radius at 0.05, so zero or negative input becomes 0.05.
		this.field_6011.method_12778(RADIUS, Math.max(0.05F, radius));
	}

	public float getIntensity() {
		return this.field_6011.method_12789(INTENSITY);
	}

	private void setIntensity(float intensity) {
		// Clamped into 0–1; for example, 1.4 becomes 1.0 and -0.2 becomes 0.0.
		this.field_6011.method_12778(INTENSITY, class_3532.method_15363(intensity, 0.0F, 1.0F));
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Lifetime is looked up each tick from the current kind.
		if (this.field_6012 > maxAgeFor(this.getKind())) {
			this.method_31472();
		}
	}

	/**
	 * Ages are in ticks; EXPLOSION has no case of its own and takes the default 12, as does any
	 * unknown kind.
	 */
	public static int maxAgeFor(int kind) {
		return switch (kind) {
			case CHARGE -> 7;
			case SHOCKWAVE -> 10;
			case MARK -> 16;
			case CATACLYSM -> 26;
			default -> 12;
		};
	}

	@Override
	public boolean method_5640(double distance) {
		// 16384 is 128 squared; the argument is a squared distance, so the effect stays drawn out
		// to 128 blocks.
		return distance < 16384.0D;
	}

	@Override
	protected void method_5749(class_2487 nbt) {
		this.setKind(nbt.method_10550("Kind"));
		this.setRadius(nbt.method_10583("Radius"));
		this.setIntensity(nbt.method_10583("Intensity"));
	}

	@Override
	protected void method_5652(class_2487 nbt) {
		nbt.method_10569("Kind", this.getKind());
		nbt.method_10548("Radius", this.getRadius());
		nbt.method_10548("Intensity", this.getIntensity());
	}
}
