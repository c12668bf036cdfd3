/*
 * A lava clone placed at its owner's position and facing the owner's yaw. It lasts maxAge ticks,
 * falls under its own hand-applied gravity until it lands, and on the server burns living entities
 * around it. Damage and horizontal radius are tracked data; the owner UUID and a per-target
 * cooldown map are plain fields. Each tick it first counts down the cooldowns and then damages
 * anyone in range who is neither the owner nor still cooling down.
 */
package net.zalrero.entities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.registry.ModEntities;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class LavaCloneEntity extends class_1297 {
	private static final class_2940<Float> DAMAGE = class_2945.method_12791(LavaCloneEntity.class, class_2943.field_13320);
	private static final class_2940<Float> RADIUS = class_2945.method_12791(LavaCloneEntity.class, class_2943.field_13320);
	/**
	 * Ticks left before each target can be hit again; kept in memory only and not written to NBT.
	 */
	private final Map<UUID, Integer> contactCooldowns = new HashMap<>();
	private UUID ownerUuid;
	private int maxAge = 220;

	public LavaCloneEntity(class_1299<? extends LavaCloneEntity> type, class_1937 world) {
		super(type, world);
		this.method_5875(false);
	}

	public LavaCloneEntity(class_1937 world, class_1309 owner, float damage, int maxAge) {
		// The five-argument form is called with radius 1.35, the same as the tracked default.
		this(world, owner, damage, maxAge, 1.35F);
	}

	public LavaCloneEntity(class_1937 world, class_1309 owner, float damage, int maxAge, float radius) {
		this(ModEntities.LAVA_CLONE, world);
		this.ownerUuid = owner.method_5667();
		this.maxAge = maxAge;
		this.setDamage(damage);
		this.setRadius(radius);
		this.method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
		this.method_36456(owner.method_36454());
		// The previous yaw is matched so the first frame does not turn in from an old angle.
		this.field_5982 = this.method_36454();
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		builder.method_56912(DAMAGE, 2.0F);
		builder.method_56912(RADIUS, 1.35F);
	}

	private float getDamage() {
		return this.field_6011.method_12789(DAMAGE);
	}

	private void setDamage(float damage) {
		this.field_6011.method_12778(DAMAGE, damage);
	}

	private float getRadius() {
		return this.field_6011.method_12789(RADIUS);
	}

	private void setRadius(float radius) {
		this.field_6011.method_12778(RADIUS, radius);
	}

	public UUID getOwnerUuid() {
		return this.ownerUuid;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (this.field_6012 > this.maxAge) {
			this.method_31472();
			return;
		}

		// Only falls; horizontal motion is always cleared
		this.method_18800(0.0D, this.method_18798().field_1351 - 0.03D, 0.0D);
		// Moves with collision; each airborne tick adds 0.03 of downward speed, so after three
		// ticks the vertical velocity is -0.09.
		this.method_5784(class_1313.field_6308, this.method_18798());
		if (this.method_24828()) {
			// Landing clears the built-up fall speed so it does not keep growing while resting.
			this.method_18800(0.0D, 0.0D, 0.0D);
		}
		// Counted down before the damage pass: a target stamped with 16 is removed after the 16th
		// decrement, so contact damage repeats every 16 ticks.
		this.contactCooldowns.replaceAll((uuid, ticks) -> ticks - 1);
		this.contactCooldowns.entrySet().removeIf(entry -> entry.getValue() <= 0);

		if (this.method_37908() instanceof class_3218 world) {
			world.method_14199(class_2398.field_11240, this.method_23317(), this.method_23318() + 1.0D, this.method_23321(), 7, 0.32D, 0.58D, 0.32D, 0.012D);
			world.method_14199(class_2398.field_11239, this.method_23317(), this.method_23318() + 0.75D, this.method_23321(), 2, 0.24D, 0.34D, 0.24D, 0.0D);
			this.damageNearby(world);
		}
	}

	private void damageNearby(class_3218 world) {
		double radius = this.getRadius();
		// The box grows by the radius sideways and by 0.8 vertically; radius 1.35 adds 1.35 on
		// each horizontal side.
		class_238 box = this.method_5829().method_1009(radius, 0.8D, radius);
		for (class_1309 target : world.method_8390(class_1309.class, box, this::canDamage)) {
			// Every target in range is hit this tick, then blocked for 16 ticks.
			this.contactCooldowns.put(target.method_5667(), 16);
			target.method_5643(world.method_48963().method_48831(), this.getDamage());
			AbilityUtil.scorch(target, 70, 1);
			world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14842, class_3419.field_15248, 0.28F, 1.55F);
		}
	}

	private boolean canDamage(class_1309 entity) {
		// Without an owner UUID the clone damages nothing.
		return entity.method_5805()
				&& this.ownerUuid != null
				&& !entity.method_5667().equals(this.ownerUuid)
				&& !this.contactCooldowns.containsKey(entity.method_5667());
	}

	@Override
	protected void method_5749(class_2487 nbt) {
		this.setDamage(nbt.method_10583("Damage"));
		// A missing Radius key falls back to 1.35.
		this.setRadius(nbt.method_10545("Radius") ? nbt.method_10583("Radius") : 1.35F);
		this.maxAge = nbt.method_10550("MaxAge");
		if (nbt.method_25928("Owner")) {
			this.ownerUuid = nbt.method_25926("Owner");
		}
	}

	@Override
	protected void method_5652(class_2487 nbt) {
		nbt.method_10548("Damage", this.getDamage());
		nbt.method_10548("Radius", this.getRadius());
		nbt.method_10569("MaxAge", this.maxAge);
		if (this.ownerUuid != null) {
			nbt.method_25927("Owner", this.ownerUuid);
		}
	}
}
