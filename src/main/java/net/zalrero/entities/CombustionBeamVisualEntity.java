/*
 * Spawns a short-lived entity that marks a beam between two points. The world constructor places
 * it at the start point, stores the segment length and a 0–1 charge in tracked data so clients
 * receive them, and turns it to face the end point. Each tick it removes itself once its age
 * passes MAX_AGE, and it saves and reloads length and charge through NBT.
 */
package net.zalrero.entities;

import net.zalrero.registry.ModEntities;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;

public final class CombustionBeamVisualEntity extends class_1297 {
	/**
	 * LENGTH and CHARGE are synced tracked values; method_5693 registers both with defaults, and
	 * the getters and setters rely on that.
	 */
	private static final class_2940<Float> LENGTH = class_2945.method_12791(CombustionBeamVisualEntity.class, class_2943.field_13320);
	private static final class_2940<Float> CHARGE = class_2945.method_12791(CombustionBeamVisualEntity.class, class_2943.field_13320);
	private static final int MAX_AGE = 7;

	public CombustionBeamVisualEntity(class_1299<? extends CombustionBeamVisualEntity> type, class_1937 world) {
		super(type, world);
		this.field_5960 = true;
	}

	public CombustionBeamVisualEntity(class_1937 world, class_243 start, class_243 end, float charge) {
		this(ModEntities.COMBUSTION_BEAM_VISUAL, world);
		class_243 delta = end.method_1020(start);
		this.method_33574(start);
		// Length is the distance from start to end; for example, start (0, 0, 0) and end (3, 4, 0)
		// give 5.
		this.setLength((float)delta.method_1033());
		this.setCharge(class_3532.method_15363(charge, 0.0F, 1.0F));
		this.setRotationFromDirection(delta);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		builder.method_56912(LENGTH, 1.0F);
		builder.method_56912(CHARGE, 0.0F);
	}

	public float getLength() {
		return this.field_6011.method_12789(LENGTH);
	}

	private void setLength(float length) {
		// Floors the length at 0.1, so a beam whose end equals its start still stores 0.1.
		this.field_6011.method_12778(LENGTH, Math.max(0.1F, length));
	}

	public float getCharge() {
		return this.field_6011.method_12789(CHARGE);
	}

	private void setCharge(float charge) {
		// Stores the value as given; only the world constructor clamps charge into 0–1.
		this.field_6011.method_12778(CHARGE, charge);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Removed on the first tick where age exceeds 7.
		if (this.field_6012 > MAX_AGE) {
			this.method_31472();
		}
	}

	@Override
	public boolean method_5640(double distance) {
		// 16384 is 128 squared; the argument is a squared distance, so the beam stays drawn out to
		// 128 blocks.
		return distance < 16384.0D;
	}

	private void setRotationFromDirection(class_243 direction) {
		// A near-zero direction has no defined angle, so the current rotation is kept.
		if (direction.method_1027() < 1.0E-5D) {
			return;
		}

		double horizontal = Math.sqrt(direction.field_1352 * direction.field_1352 + direction.field_1350 * direction.field_1350);
		// Radians to degrees
		float yaw = (float)(class_3532.method_15349(direction.field_1352, direction.field_1350) * 57.2957763671875D);
		// Pitch weighs the vertical part against the horizontal length; for direction (1, 1, 0),
		// horizontal is 1, yaw is atan2(1, 0) = 90 degrees and pitch is atan2(1, 1) = 45 degrees.
		float pitch = (float)(class_3532.method_15349(direction.field_1351, horizontal) * 57.2957763671875D);
		this.method_36456(yaw);
		this.method_36457(pitch);
		// The previous rotation is set to match, so the first rendered frame does not interpolate
		// from an old angle.
		this.field_5982 = yaw;
		this.field_6004 = pitch;
	}

	@Override
	protected void method_5749(class_2487 nbt) {
		this.setLength(nbt.method_10583("Length"));
		this.setCharge(nbt.method_10583("Charge"));
	}

	@Override
	protected void method_5652(class_2487 nbt) {
		nbt.method_10548("Length", this.getLength());
		nbt.method_10548("Charge", this.getCharge());
	}
}
