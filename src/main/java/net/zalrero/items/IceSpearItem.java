/*
 * Fires a fanned volley of IceLanceEntity spikes on the server when a bender with the
 * "iceGauntlet" upgrade uses the item, and again when the held use ends. Both entry points repeat
 * the same gate before calling fireVolley: a server player and world, a bender, the upgrade, and
 * no active cooldown. fireVolley reads the bender's upgrades to pick each spike stat, aims at a
 * found target or along the look vector, spawns the spikes, plays effects and sets an 18-tick
 * cooldown. Because use already fires and sets that cooldown, a release within 18 ticks is stopped
 * by the cooldown check.
 */
package net.zalrero.items;

import dev.saperate.elementals.data.Bender;

import java.util.List;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.entities.IceLanceEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class IceSpearItem extends class_1792 {
	public IceSpearItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);

		if (!(user instanceof class_3222 player) || !(world instanceof class_3218 serverWorld)) {
			// Off the server nothing is fired; the result passes the world's client flag as its
			// second argument.
			return class_1271.method_29237(stack, world.method_8608());
		}

		Bender bender = Bender.getBender(player);

		if (bender == null) return class_1271.method_22431(stack);
		if (!AbilityUtil.requireUpgrade(bender, "iceGauntlet")) return class_1271.method_22431(stack);

		if (player.method_7357().method_7904(this)) return class_1271.method_22431(stack);

		fireVolley(stack, serverWorld, player, bender);
		// Holding starts only after a volley, so method_7840 runs on release and can fire a second
		// time.
		player.method_6019(hand);
		return class_1271.method_29237(stack, false);
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		// 72000 ticks, an hour at 20 ticks per second, keeps the use going until the player lets
		// go.
		return 72000;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8953;
	}

	@Override
	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
		// Same gate as method_7836, so a release fires only if the cooldown set by the first
		// volley has expired.
		if (!(user instanceof class_3222 player) || !(world instanceof class_3218 serverWorld)) return;

		Bender bender = Bender.getBender(player);
		if (bender == null) return;
		if (!AbilityUtil.requireUpgrade(bender, "iceGauntlet")) return;
		if (player.method_7357().method_7904(this)) return;

		fireVolley(stack, serverWorld, player, bender);
	}

	private void fireVolley(class_1799 stack, class_3218 serverWorld, class_3222 player, Bender bender) {
		// Each stat takes the first tier whose upgrades the bender has. For example, a bender with
		// only "frozenStride" gets 5.6 damage, with "iceSpikesDamageI" it gets 6.25, and with none
		// it gets 5.0.
		float damage = AbilityUtil.has(bender, "iceSpikesDamageII")
				|| AbilityUtil.has(bender, "glacialStride")
				? 7.25F
				: AbilityUtil.has(bender, "iceSpikesDamageI")
				|| AbilityUtil.has(bender, "iceArmorDamageI")
				? 6.25F
				: AbilityUtil.has(bender, "frozenStride") ? 5.6F : 5.0F;
		float speed = AbilityUtil.has(bender, "iceArmorDurationII")
				? 3.35F
				: AbilityUtil.has(bender, "iceArmorDurationI") ? 3.0F : 2.65F;
		int frostDuration = AbilityUtil.has(bender, "glacialStride")
				? 220
				: AbilityUtil.has(bender, "iceBridge") ? 150 : 110;
		int frostAmplifier = AbilityUtil.has(bender, "glacialStride")
				? 2
				: 1;
		boolean piercing = AbilityUtil.has(bender, "iceSpikesPierceI")
				|| AbilityUtil.has(bender, "iceBridge");
		double range = AbilityUtil.has(bender, "iceSpikesRangeII")
				? 58.0
				: AbilityUtil.has(bender, "iceSpikesRangeI")
				|| AbilityUtil.has(bender, "iceBridgeRangeI")
				? 50.0
				: 42.0;
		double aimAssist = AbilityUtil.has(bender, "iceSpikesRangeII")
				? 0.975
				: AbilityUtil.has(bender, "iceBridgeRangeI") ? 0.95 : 0.9;
		int spikeCount = AbilityUtil.has(bender, "iceSpikesVolleyII")
				|| AbilityUtil.has(bender, "glacialStride")
				? 6
				: AbilityUtil.has(bender, "iceSpikesVolleyI")
				|| AbilityUtil.has(bender, "frozenStride") ? 5 : 3;
		double spread = AbilityUtil.has(bender, "iceSpikesRangeI")
				|| AbilityUtil.has(bender, "iceBridgeRangeI")
				? 0.038
				: 0.058;

		class_243 look = player.method_5828(1.0F).method_1029();
		// Horizontal vector perpendicular to the look direction, used to fan the spikes sideways
		class_243 side = new class_243(-look.field_1350, 0.0, look.field_1352);

		// Looking straight up or down leaves the look vector no horizontal part, so side would be
		// near zero and could not be normalized; the x axis is used instead.
		if (side.method_1027() < 0.00001) {
			side = new class_243(1.0, 0.0, 0.0);
		}

		side = side.method_1029();
		// The cross product of side and look is perpendicular to both and gives the vertical axis
		// of the fan.
		class_243 up = side.method_1036(look).method_1029();
		// The launch point sits 0.95 blocks ahead of the eyes and 0.12 blocks below them.
		class_243 launchPos = player.method_33571()
				.method_1019(look.method_1021(0.95))
				.method_1031(0.0, -0.12, 0.0);

		// If a target is found within range, the volley aims from the launch point at the centre
		// of its bounding box; otherwise it flies along the look vector.
		class_243 baseDirection = AbilityUtil.findLookTarget(bender, range, aimAssist)
				.map(entity -> entity.method_5829()
						.method_1005()
						.method_1020(launchPos)
						.method_1029())
				.orElse(look);

		for (int index = 0; index < spikeCount; index++) {
			// The offset centres the fan on zero: 3 spikes give -1, 0, 1, and 6 spikes give -2.5,
			// -1.5, -0.5, 0.5, 1.5, 2.5.
			double offset = index - ((spikeCount - 1) / 2.0);
			// The sign alternates by index and grows with distance from the centre. In a 6-spike
			// volley, index 0 (offset -2.5) tilts by +0.03 and index 1 (offset -1.5) by -0.018.
			double lift = (index % 2 == 0 ? 0.012 : -0.012) * Math.abs(offset);
			class_243 direction = baseDirection
					.method_1019(side.method_1021(offset * spread))
					.method_1019(up.method_1021(lift))
					.method_1029();
			// Spawn points step 0.13 blocks sideways and 0.022 upward per unit of offset, so an
			// outer spike of a 6-spike volley starts 0.325 blocks to the side.
			class_243 spikePos = launchPos
					.method_1019(side.method_1021(offset * 0.13))
					.method_1019(up.method_1021(Math.abs(offset) * 0.022));
			IceLanceEntity spike = new IceLanceEntity(serverWorld, player);
			spike.method_33574(spikePos);
			spike.configure(damage, frostDuration, frostAmplifier, piercing);
			// Outer spikes go slightly faster: at base speed 2.65, the spike at offset 2.5
			// launches at 2.775.
			spike.launch(
					direction.field_1352,
					direction.field_1351,
					direction.field_1350,
					speed + (float) (Math.abs(offset) * 0.05)
			);
			serverWorld.method_8649(spike);
		}

		AbilityUtil.particles(serverWorld, class_2398.field_28013, launchPos, 24, 0.2, 0.045);
		AbilityUtil.particles(serverWorld, class_2398.field_11207, launchPos, 8, 0.1, 0.005);
		serverWorld.method_43128(
				null,
				player.method_23317(),
				player.method_23318(),
				player.method_23321(),
				class_3417.field_26980,
				class_3419.field_15248,
				0.5F,
				1.65F + serverWorld.field_9229.method_43057() * 0.2F
		);
		serverWorld.method_43128(
				null,
				player.method_23317(),
				player.method_23318(),
				player.method_23321(),
				class_3417.field_15001.comp_349(),
				class_3419.field_15248,
				0.9F,
				1.25F + serverWorld.field_9229.method_43057() * 0.15F
		);
		// Both entry points check this cooldown, so at most one volley fires every 18 ticks.
		player.method_7357().method_7906(this, 18);
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip,
							class_1836 type) {
		tooltip.add(class_2561.method_43471("item.zalrero.ice_gauntlet.tooltip"));
	}
}
