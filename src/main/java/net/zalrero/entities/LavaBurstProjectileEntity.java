/*
 * A lava projectile moved by hand in a straight line at a fixed velocity. Each tick it first
 * checks its age and whether the step ahead would hit a block, popping and removing itself if so.
 * Otherwise it steps forward and, on the server, spawns trail particles and damages the first
 * living non-owner entity close to it. The owner is held only as a UUID, which is saved to NBT
 * along with damage and lifetime.
 */
package net.zalrero.entities;

import java.util.UUID;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.registry.ModEntities;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

public final class LavaBurstProjectileEntity extends class_1297 {
	private static final class_2940<Float> DAMAGE = class_2945.method_12791(LavaBurstProjectileEntity.class, class_2943.field_13320);
	/**
	 * Holding only the UUID lets the owner exclusion survive save and reload.
	 */
	private UUID ownerUuid;
	private int maxAge = 34;

	public LavaBurstProjectileEntity(class_1299<? extends LavaBurstProjectileEntity> type, class_1937 world) {
		super(type, world);
		this.field_5960 = true;
	}

	public LavaBurstProjectileEntity(class_1937 world, class_1309 owner, class_243 position, class_243 direction, float damage, float speed) {
		// The six-argument form uses the default lifetime of 34 ticks.
		this(world, owner, position, direction, damage, speed, 34);
	}

	public LavaBurstProjectileEntity(class_1937 world, class_1309 owner, class_243 position, class_243 direction, float damage, float speed, int maxAge) {
		this(ModEntities.LAVA_BURST_PROJECTILE, world);
		this.ownerUuid = owner.method_5667();
		this.maxAge = maxAge;
		this.setDamage(damage);
		this.method_33574(position);
		// The direction is normalized and then scaled, so speed is in blocks per tick; direction
		// (0, 0, 2) at speed 1.5 gives (0, 0, 1.5).
		this.method_18799(direction.method_1029().method_1021(speed));
		this.method_36456(owner.method_36454());
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		builder.method_56912(DAMAGE, 4.0F);
	}

	private float getDamage() {
		return this.field_6011.method_12789(DAMAGE);
	}

	private void setDamage(float damage) {
		this.field_6011.method_12778(DAMAGE, damage);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		class_243 velocity = this.method_18798();
		// Checked before moving, so the burst pops in front of a block rather than after entering
		// it.
		if (this.field_6012 > this.maxAge || this.hitsBlock(velocity)) {
			this.pop();
			this.method_31472();
			return;
		}

		// Moved by hand; the entity has no physics of its own
		this.method_5814(this.method_23317() + velocity.field_1352, this.method_23318() + velocity.field_1351, this.method_23321() + velocity.field_1350);
		if (this.method_37908() instanceof class_3218 world) {
			world.method_14199(class_2398.field_11240, this.method_23317(), this.method_23318(), this.method_23321(), 8, 0.12D, 0.12D, 0.12D, 0.01D);
			world.method_14199(class_2398.field_11239, this.method_23317(), this.method_23318(), this.method_23321(), 2, 0.08D, 0.08D, 0.08D, 0.0D);
			// The hit check runs at the new position, after this tick's step.
			this.hitNearby(world);
		}
	}

	private void hitNearby(class_3218 world) {
		// The search box is the entity's box grown by 0.55 on every side.
		class_238 box = this.method_5829().method_1014(0.55D);
		for (class_1309 target : world.method_8390(class_1309.class, box, this::canDamage)) {
			target.method_5643(world.method_48963().method_48831(), this.getDamage());
			AbilityUtil.scorch(target, 80, 1);
			world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14970, class_3419.field_15248, 0.35F, 1.8F);
			this.pop();
			this.method_31472();
			// Returning after the first target means one hit per burst, even with several targets
			// in range.
			return;
		}
	}

	private boolean canDamage(class_1309 entity) {
		// With no owner UUID, equals(null) is false, so every living entity qualifies.
		return entity.method_5805() && !entity.method_5667().equals(this.ownerUuid);
	}

	private boolean hitsBlock(class_243 velocity) {
		if (velocity.method_1027() < 1.0E-5D) {
			// A nearly stationary burst has no segment to cast, so it tests the block at its own
			// position instead.
			return this.method_37908().method_8320(this.method_24515()).method_26212(this.method_37908(), this.method_24515());
		}

		// Casts from the current position to where this tick's velocity will carry it.
		class_239 result = this.method_37908().method_17742(new class_3959(this.method_19538(), this.method_19538().method_1019(velocity), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
		// Any result other than a miss counts as hitting a block.
		return result.method_17783() != class_239.class_240.field_1333;
	}

	private void pop() {
		if (this.method_37908() instanceof class_3218 world) {
			world.method_14199(class_2398.field_11239, this.method_23317(), this.method_23318(), this.method_23321(), 8, 0.22D, 0.20D, 0.22D, 0.035D);
			world.method_14199(class_2398.field_11240, this.method_23317(), this.method_23318(), this.method_23321(), 14, 0.28D, 0.24D, 0.28D, 0.025D);
			world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15102, class_3419.field_15248, 0.22F, 1.45F);
		}
	}

	@Override
	protected void method_5749(class_2487 nbt) {
		this.setDamage(nbt.method_10583("Damage"));
		this.maxAge = nbt.method_10550("MaxAge");
		if (nbt.method_25928("Owner")) {
			this.ownerUuid = nbt.method_25926("Owner");
		}
	}

	@Override
	protected void method_5652(class_2487 nbt) {
		nbt.method_10548("Damage", this.getDamage());
		nbt.method_10569("MaxAge", this.maxAge);
		if (this.ownerUuid != null) {
			nbt.method_25927("Owner", this.ownerUuid);
		}
	}
}
