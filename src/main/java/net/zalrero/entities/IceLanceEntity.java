/*
 * A thrown ice projectile that can first sit still as a preview and later be fired. Callers use
 * configure to set damage, frost and piercing, then launch to clear the preview flag and give it
 * velocity. Each flying tick runs the base projectile motion without gravity, turns the entity to
 * face its velocity and, on the server, leaves a sparse particle trail. Hitting a living entity
 * deals damage, applies frostbite and knockback and uses up one hit, so a piercing lance can
 * strike up to three targets; hitting anything else ends it.
 */
package net.zalrero.entities;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.registry.ModEntities;
import net.zalrero.registry.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public final class IceLanceEntity extends class_3857 {
	/**
	 * Synced so clients can tell a held preview lance from a flying one.
	 */
	private static final class_2940<Boolean> PREVIEW = class_2945.method_12791(IceLanceEntity.class, class_2943.field_13323);
	/**
	 * These defaults hold when configure is never called: 4 damage, 60-tick frost at amplifier 1,
	 * one hit.
	 */
	private float damage = 4.0F;
	private int frostDuration = 60;
	private int frostAmplifier = 1;
	private boolean piercing;
	private int hitsRemaining = 1;

	public IceLanceEntity(class_1299<? extends IceLanceEntity> entityType, class_1937 world) {
		super(entityType, world);
	}

	public IceLanceEntity(class_1937 world, class_1309 owner) {
		super(ModEntities.ICE_LANCE, owner, world);
	}

	@Override
	protected class_1792 method_16942() {
		return ModItems.ICE_LANCE;
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(PREVIEW, false);
	}

	public void setPreview(boolean preview) {
		this.field_6011.method_12778(PREVIEW, preview);
	}

	public boolean isPreview() {
		return this.field_6011.method_12789(PREVIEW);
	}

	public void configure(float damage, int frostDuration, int frostAmplifier, boolean piercing) {
		this.damage = damage;
		this.frostDuration = frostDuration;
		this.frostAmplifier = frostAmplifier;
		this.piercing = piercing;
		// Piercing gives three hits; otherwise one.
		this.hitsRemaining = piercing ? 3 : 1;
	}

	public void launch(double x, double y, double z, float speed) {
		this.setPreview(false);
		// Zero divergence, so the lance flies exactly along (x, y, z) scaled to the given speed.
		this.method_7485(x, y, z, speed, 0.0F);
		this.updateTrackedRotation();
		// Flags the velocity change so it is sent to clients right away.
		this.field_6037 = true;
	}

	@Override
	public void method_5773() {
		// A preview lance stays in place and skips projectile movement
		if (this.isPreview()) {
			// Velocity is zeroed and only the base entity tick runs, so a preview never moves and
			// never checks for hits.
			this.method_18800(0.0D, 0.0D, 0.0D);
			this.method_5875(true);
			super.method_5670();
			return;
		}

		// Gravity stays off in flight too, so the lance travels in a straight line.
		this.method_5875(true);
		super.method_5773();
		// Re-aims after the base tick has moved it, so the rotation matches the current velocity.
		this.updateTrackedRotation();
		if (this.method_37908() instanceof class_3218 serverWorld) {
			// Trail particles are spaced out: one of the first kind every 6 ticks and one of the
			// second every 10 ticks.
			if (this.field_6012 % 6 == 0) {
				serverWorld.method_14199(class_2398.field_28013, this.method_23317(), this.method_23318(), this.method_23321(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
			}

			if (this.field_6012 % 10 == 0) {
				serverWorld.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318(), this.method_23321(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
			}
		}
	}

	private void updateTrackedRotation() {
		class_243 velocity = this.method_18798();
		// Near-zero velocity has no direction, so the rotation is left unchanged.
		if (velocity.method_1027() < 1.0E-5D) {
			return;
		}

		double horizontal = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
		// Radians to degrees
		float yaw = (float)(class_3532.method_15349(velocity.field_1352, velocity.field_1350) * 57.2957763671875D);
		float pitch = (float)(class_3532.method_15349(velocity.field_1351, horizontal) * 57.2957763671875D);
		this.method_36456(yaw);
		this.method_36457(pitch);
		// Matching the previous rotation keeps rendering from interpolating from an older angle.
		this.field_5982 = yaw;
		this.field_6004 = pitch;
	}

	@Override
	protected boolean method_26958(class_1297 entity) {
		// The owner is never a valid hit, so the lance cannot strike whoever threw it.
		return super.method_26958(entity) && entity != this.method_24921();
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);
		if (entityHitResult.method_17782() instanceof class_1309 target) {
			class_1297 owner = this.method_24921();
			// Damage is credited to the owner when there is one, otherwise to the lance itself.
			target.method_5643(this.method_48923().method_48811(this, owner == null ? this : owner), this.damage);
			AbilityUtil.frostbite(target, this.frostDuration, this.frostAmplifier);
			// Knockback follows the lance's horizontal velocity at 28% plus a fixed 0.16 upward
			// push; a velocity x of 2.0 gives 0.56 along x.
			target.method_5762(this.method_18798().field_1352 * 0.28D, 0.16D, this.method_18798().field_1350 * 0.28D);
			// Marks the target's velocity as changed so the push reaches clients.
			target.field_6037 = true;

			if (this.method_37908() instanceof class_3218 serverWorld) {
				serverWorld.method_14199(class_2398.field_28013,
						target.method_23317(), target.method_23323(0.5D), target.method_23321(),
						28, 0.22D, 0.30D, 0.22D, 0.035D);
				serverWorld.method_14199(class_2398.field_11207,
						target.method_23317(), target.method_23323(0.55D), target.method_23321(),
						10, 0.09D, 0.15D, 0.09D, 0.005D);
				serverWorld.method_14199(class_2398.field_11203,
						target.method_23317(), target.method_23323(0.55D), target.method_23321(),
						6, 0.08D, 0.10D, 0.08D, 0.02D);
				// Sound pitch varies slightly: 1.55 plus a random 0 to 0.18.
				serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
						class_3417.field_15081, class_3419.field_15248, 0.75F, 1.55F + serverWorld.field_9229.method_43057() * 0.18F);
				serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
						class_3417.field_26980, class_3419.field_15248, 0.45F, 1.25F + serverWorld.field_9229.method_43057() * 0.25F);
			}

			this.hitsRemaining--;
			// A non-piercing lance always ends here; a piercing one counts 3, 2, 1 and ends on its
			// third living hit.
			if (this.hitsRemaining <= 0 || !this.piercing) {
				this.method_31472();
			}
		} else {
			// Hitting a non-living entity always ends the lance.
			this.method_31472();
		}
	}

	@Override
	protected void method_24920(class_3965 blockHitResult) {
		super.method_24920(blockHitResult);
		if (this.method_37908() instanceof class_3218 serverWorld) {
			serverWorld.method_14199(class_2398.field_28013,
					this.method_23317(), this.method_23318(), this.method_23321(),
					22, 0.16D, 0.16D, 0.16D, 0.025D);
			serverWorld.method_14199(class_2398.field_11207,
					this.method_23317(), this.method_23318(), this.method_23321(),
					8, 0.06D, 0.06D, 0.06D, 0.0D);
			serverWorld.method_14199(class_2398.field_11203,
					this.method_23317(), this.method_23318(), this.method_23321(),
					5, 0.08D, 0.08D, 0.08D, 0.015D);
			serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
					class_3417.field_15081, class_3419.field_15248, 0.7F, 1.65F + serverWorld.field_9229.method_43057() * 0.18F);
			serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
					class_3417.field_26944, class_3419.field_15248, 0.55F, 1.10F + serverWorld.field_9229.method_43057() * 0.25F);
		}
		// A block hit always ends the lance, after the impact effects play.
		this.method_31472();
	}
}
