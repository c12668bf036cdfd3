/*
 * Exercises the four Combustion abilities bound to slots 0 to 3 (beam, shockwave, volatile mark,
 * cataclysm zone) and the beam and effect visual entities they leave behind, all in the shared
 * test overworld. Each test first calls caster(), which lays a new stone patch and moves the patch
 * origin, so at(), seen() and fx() must come after it because they read that origin. Assertions
 * check chi left after a cast, health of nearby players, the Scorched effect packed by scorch(),
 * knockback velocity, and the place, size and kind of spawned visuals.
 */
package net.zalrero.elements.combustion;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.IntStream;

import dev.saperate.elementals.data.Bender;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.zalrero.TestGame;
import net.zalrero.entities.CombustionBeamVisualEntity;
import net.zalrero.entities.CombustionEffectVisualEntity;
import net.zalrero.registry.ModEffects;
import net.zalrero.registry.ModEntities;
import org.junit.jupiter.api.Test;

class CombustionAbilitiesTest {
	/**
	 * Built when the class loads, so the TestGame server must already be running.
	 */
	private static final class_3218 W = TestGame.server().getOverworld();
	private static int region;
	/**
	 * Only oz starts at 200; ox stays 0 until caster() sets it.
	 */
	private static double ox, oz = 200;

	/** A Combustion caster at the origin of a fresh patch of floor, looking +Z, abilities bound to slots 0..3. */
	private static Bender caster(String... upgrades) {
		// The first patch gets ox 200, the next 300, and so on; each floor is 64 blocks wide (x
		// from -16 to 47), so patches 100 apart never overlap.
		ox = 200 + 100 * region++;
		for (int x = -16; x < 48; x++) {
			for (int z = -16; z < 48; z++) {
				// The floor sits at y -1 so players placed at y 0 stand on it.
				W.method_8501(new class_2338((int) ox + x, -1, (int) oz + z), class_2246.STONE.method_9564());
			}
		}
		// at(0, 0) puts the caster on the block centre of the patch origin.
		Bender b = TestGame.bender(at(0, 0), List.of("Combustion"), upgrades);
		b.bindDefaultAbilities();
		return b;
	}

	private static class_3222 at(double dx, double dz) {
		class_3222 p = TestGame.player(0);
		// Offsets are from the block centre of the origin, always at floor height y 0.
		p.method_5814(ox + 0.5 + dx, 0, oz + 0.5 + dz);
		return p;
	}

	private static <T extends class_1297> List<T> seen(Class<T> type) {
		// The box reaches 80 blocks along +Z but only 40 in the other directions, because every
		// caster faces +Z.
		return W.method_8390(type, new class_238(ox - 40, -10, oz - 40, ox + 40, 10, oz + 80), e -> true);
	}

	private static List<CombustionEffectVisualEntity> fx(int kind, double radius) {
		// Radius is compared within 1e-3 because it is stored as a float.
		return seen(CombustionEffectVisualEntity.class).stream().filter(e -> e.getKind() == kind && Math.abs(e.getRadius() - radius) < 1e-3).toList();
	}

	private static int scorch(class_1309 e) {
		// Packs duration and amplifier into one number so a single assertion checks both: 1601
		// means duration 160 and amplifier 1, 901 means 90 and 1. Returns 0 when the effect is
		// absent.
		return e.hasStatusEffect(ModEffects.SCORCHED) ? e.getStatusEffect(ModEffects.SCORCHED).getDuration() * 10 + e.getStatusEffect(ModEffects.SCORCHED).getAmplifier() : 0;
	}

	@Test
	void beamStrikesTargetAndBurstsAroundIt() {
		Bender b = caster("combustionBeam");
		class_3222 target = at(0, 3), near = at(1.5, 3);
		b.player.setSneaking(true);
		// Sneaking with 1700 ms gives full charge, which costs 52 chi. The target takes 13.5 from
		// the beam plus 5.6 from the burst, while the bystander 1.5 blocks aside takes only the
		// burst.
		b.castAbility(0, 1700); // charge capped at 1
		assertEquals(100 - 52, b.plrData.chi, 1e-3);
		assertEquals(20 - 13.5 - 5.6, target.getHealth(), 1e-3);
		assertEquals(20 - 5.6, near.getHealth(), 1e-3);
		assertEquals(20, b.player.getHealth(), "the caster stands in the burst but is spared");
		assertEquals(1601, scorch(target));
		assertEquals(901, scorch(near));
		// Expected X push is 1.1 × 1.5 / hypot(1.5, 0.9) ≈ 1.1 × 0.858 ≈ 0.943. The upward part is
		// 0.22 + 0.088 = 0.308.
		assertEquals(1.1 * 1.5 / Math.hypot(1.5, 0.9), near.method_18798().field_1352, 1e-3);
		assertEquals(0.22 + 1.1 * 0.08, near.method_18798().field_1351, 1e-3);
		CombustionBeamVisualEntity beam = seen(CombustionBeamVisualEntity.class).get(0);
		// The beam starts at height 1.70, 0.33 ahead of the caster's centre.
		assertEquals(0, new class_243(ox + 0.5, 1.70, oz + 0.83).method_1020(beam.method_19538()).method_1033(), 1e-3);
		// The end visual sits at z oz+28.5 and y 1.62, so the beam spans dz 27.67 and dy 0.08 from
		// its start.
		assertEquals(Math.hypot(27.67, 0.08), beam.getLength(), 1e-3);
		assertEquals(1, beam.getCharge());
		CombustionEffectVisualEntity end = fx(1, 0.55 + 4.1).get(0);
		assertEquals(0, new class_243(ox + 0.5, 1.62, oz + 28.5).method_1020(end.method_19538()).method_1033(), 1e-3);
		assertEquals(1, fx(1, 0.75 + 3.7).size(), "the burst's own visual");
	}

	@Test
	void beamLockChargeUpgradesAndMiss() {
		Bender locked = caster();
		locked.castAbility(0, 850);
		assertEquals("Locked: unlock Combustion Beam first.", TestGame.lastMessage((class_3222) locked.player));
		assertEquals(100, locked.plrData.chi);
		assertTrue(seen(CombustionEffectVisualEntity.class).isEmpty());

		Bender b = caster("combustionBeam", "combustionBeamDamageI", "combustionBeamDamageII", "combustionBeamMastery");
		class_3222 target = at(0, 3);
		// 850 ms without sneaking gives charge 0.2. Chi costs 12 + 0.2 × 28 = 17.6. Damage is the
		// upgraded 3.5 + 2 + 4 plus a burst of 1.2 + 0.2 × 4.4, for 11.58 in total.
		b.castAbility(0, 850); // not sneaking: sqrt(0.04) = 0.2
		assertEquals(100 - 12 - 0.2 * 28, b.plrData.chi, 1e-3);
		assertEquals(20 - (3.5 + 2 + 4) - (1.2 + 0.2 * 4.4), target.getHealth(), 1e-3);
		// Yaw 180 turns the caster to face -Z, so the second beam hits no one, yet it still leaves
		// a beam and an end visual.
		b.player.method_36456(180); // nobody in reach
		b.castAbility(0, 850);
		assertEquals(20 - 9.5 - 2.08, target.getHealth(), 1e-3);
		assertEquals(2, seen(CombustionBeamVisualEntity.class).size());
		// Burst radius at charge 0.2 is 0.55 + 0.2^1.25 × 4.1 ≈ 0.55 + 0.549 ≈ 1.10, and both
		// casts made one.
		assertEquals(2, fx(1, 0.55 + Math.pow(0.2, 1.25) * 4.1).size());
	}

	@Test
	void shockwaveHitsAllAroundButTheCaster() {
		Bender b = caster("shockwaveBurst");
		// One player stands 3 blocks east, inside the wave; the other is 5.2 blocks ahead, past
		// its reach.
		class_3222 in = at(3, 0), out = at(0, 5.2);
		b.castAbility(1, 0);
		assertEquals(70, b.plrData.chi, 1e-3);
		assertEquals(15, in.getHealth(), 1e-3);
		assertEquals(20, out.getHealth());
		assertEquals(20, b.player.getHealth());
		assertEquals(901, scorch(in));
		// X push is 1.15 × 3 / hypot(3, 0.8) ≈ 1.15 × 0.966 ≈ 1.11.
		assertEquals(1.15 * 3 / Math.hypot(3, 0.8), in.method_18798().field_1352, 1e-3);
		CombustionEffectVisualEntity wave = fx(2, 4.6).get(0);
		assertEquals(0, new class_243(ox + 0.5, 0.8, oz + 0.5).method_1020(wave.method_19538()).method_1033(), 1e-3);
		// A radius of 4.6 out of 7 gives intensity ≈ 0.657.
		assertEquals(4.6 / 7, wave.getIntensity(), 1e-3);
	}

	@Test
	void shockwaveUpgrades() {
		Bender one = caster("shockwaveBurst", "shockwaveRadiusI");
		// With only RadiusI, the wave reaches 5.2 but not 6.5.
		class_3222 a = at(0, 5.2), c = at(0, 6.5);
		one.castAbility(1, 0);
		assertEquals(List.of(15F, 20F), List.of(a.getHealth(), c.getHealth()));
		Bender two = caster("shockwaveBurst", "shockwaveRadiusI", "shockwaveRadiusII", "shockwaveForceI", "shockwaveEfficiencyI");
		c = at(0, 6.5);
		two.castAbility(1, 0);
		// The extra upgrades cut the cost from 30 to 22 chi, reach 6.5 blocks, and raise the Z
		// push factor to 1.55.
		assertEquals(78, two.plrData.chi, 1e-3);
		assertEquals(15, c.getHealth(), 1e-3);
		assertEquals(1.55 * 6.5 / Math.hypot(6.5, 0.8), c.method_18798().field_1350, 1e-3);
	}

	@Test
	void volatileMarkDetonatesOnTarget() {
		Bender b = caster("volatileMark");
		// The mark's target is 10 ahead; the side player stands 3.4 blocks off it and is spared
		// without the chain upgrade.
		class_3222 t = at(0, 10), side = at(3.4, 10);
		b.castAbility(2, 0);
		assertEquals(72, b.plrData.chi, 1e-3);
		assertEquals(List.of(15F, 20F), List.of(t.getHealth(), side.getHealth()));
		assertEquals(0, t.method_5829().method_1005().method_1020(fx(3, 1.25).get(0).method_19538()).method_1033(), 1e-3);
		assertEquals(1, fx(1, 3.0).size());
	}

	@Test
	void volatileMarkRangeChainAndMastery() {
		Bender b = caster("volatileMark");
		class_3222 far = at(0, 21);
		b.castAbility(2, 0);
		// A target 21 away is out of reach, so nothing is spent, no ability stays current and no
		// damage is dealt.
		assertEquals(100, b.plrData.chi);
		assertNull(b.getCurrAbility());
		assertEquals(20, far.getHealth());
		Bender up = caster("volatileMark", "volatileMarkRangeI", "volatileMarkChainI", "volatileMarkMastery");
		far = at(0, 21);
		class_3222 side = at(3.4, 21);
		up.castAbility(2, 0);
		assertEquals(72, up.plrData.chi, 1e-3);
		// RangeI reaches 21, ChainI spreads the blast to the side player, and both take 7.
		assertEquals(List.of(13F, 13F), List.of(far.getHealth(), side.getHealth()));
	}

	@Test
	void cataclysmZonePulsesAroundTheAimPoint() {
		Bender b = caster("cataclysmZone");
		// The eye is 1.62 above the floor, so this pitch points at the floor 5 blocks ahead (z
		// oz+5.5).
		b.player.method_36457((float) Math.toDegrees(Math.atan2(1.62, 5))); // aim at the floor 5 ahead
		class_3222 t = at(0, 5), away = at(8, 5);
		b.castAbility(3, 0);
		assertEquals(35, b.plrData.chi, 1e-3);
		// Three pulses each leave a kind-1 burst of radius 2.5 + 5.5 × 0.12 = 3.16.
		assertEquals(3, fx(1, 2.5 + 5.5 * 0.12).size(), "one burst per pulse");
		// The number of pulses that hit is read back from health at 3.2 per hit, and 1 to 3 hits
		// are accepted.
		long hits = Math.round((20 - t.getHealth()) / 3.2);
		assertTrue(hits >= 1 && hits <= 3, "hits " + hits);
		assertEquals(20 - 3.2 * hits, t.getHealth(), 1e-3);
		assertEquals(List.of(20F, 20F), List.of(b.player.getHealth(), away.getHealth()));
		assertEquals(901, scorch(t));
		assertEquals(0, new class_243(ox + 0.5, 0, oz + 5.5).method_1020(fx(4, 5.5).get(0).method_19538()).method_1033(), 1e-2);
		assertEquals(1, fx(1, 5.5 * 0.62).size());
	}

	@Test
	void cataclysmDurationAndMastery() {
		Bender b = caster("cataclysmZone", "cataclysmZoneDurationI", "cataclysmZoneMastery");
		b.player.method_36457((float) Math.toDegrees(Math.atan2(1.62, 5)));
		class_3222 t = at(0, 5), edge = at(5, 5), away = at(8, 5);
		b.castAbility(3, 0);
		assertEquals(5, fx(1, 3.16).size());
		// DurationI raises the pulse count to five. The targets at 0 and 5 blocks east get
		// Scorched amplifier 2 for 160; the player 8 away and the caster get none.
		assertEquals(List.of(1602, 1602, 0, 0), List.of(scorch(t), scorch(edge), scorch(away), scorch(b.player)));
	}

	@Test
	void shortChiRefusesEveryAbility() {
		Bender b = caster("combustionBeam", "shockwaveBurst", "volatileMark", "cataclysmZone");
		class_3222 t = at(0, 3);
		// 20 chi is below the cost of every ability above; castAbility still returns true, but
		// nothing starts or spends.
		b.plrData.chi = 20;
		for (int slot = 0; slot < 4; slot++) {
			assertTrue(b.castAbility(slot, 0));
			assertNull(b.getCurrAbility(), "slot " + slot);
		}
		assertEquals(20, b.plrData.chi);
		assertEquals(20, t.getHealth());
		assertTrue(seen(CombustionEffectVisualEntity.class).isEmpty());
	}

	@Test
	void visualsClampAgeOutAndSurviveNbt() {
		caster();
		class_243 a = new class_243(ox, 1, oz);
		CombustionBeamVisualEntity beam = new CombustionBeamVisualEntity(W, a, a.method_1031(3, 4, 0), 1.7F);
		CombustionBeamVisualEntity dot = new CombustionBeamVisualEntity(W, a, a, -0.5F);
		// The 3-4-0 offset gives length 5, and charge 1.7 is clamped to 1. A beam with zero length
		// gets 0.1, and charge -0.5 becomes 0.
		assertEquals(List.of(5F, 1F, 0.1F, 0F), List.of(beam.getLength(), beam.getCharge(), dot.getLength(), dot.getCharge()));
		// ages[i] is the last tick on which the visual of kinds[i] is still alive; kind 9 has no
		// ability using it here.
		int[] kinds = {0, 1, 2, 3, 4, 9}, ages = {7, 12, 10, 16, 26, 12};
		List<CombustionEffectVisualEntity> fx = IntStream.of(kinds).mapToObj(k -> new CombustionEffectVisualEntity(W, ox, 1, oz, k, 0.01F, 2F)).toList();
		// Radius 0.01 is raised to 0.05, intensity 2 is capped at 1, and -1 becomes 0.
		assertEquals(List.of(0.05F, 1F, 0F), List.of(fx.get(0).getRadius(), fx.get(0).getIntensity(), new CombustionEffectVisualEntity(W, ox, 1, oz, 2, 1, -1).getIntensity()));
		CombustionBeamVisualEntity beamCopy = ModEntities.COMBUSTION_BEAM_VISUAL.create(W);
		beamCopy.readNbt(beam.writeNbt(new class_2487()));
		CombustionEffectVisualEntity fxCopy = ModEntities.COMBUSTION_EFFECT_VISUAL.create(W);
		fxCopy.readNbt(fx.get(5).writeNbt(new class_2487()));
		// The NBT copies keep the clamped values and the unlisted kind 9 as they are.
		assertEquals(List.of(5F, 1F, 9, 0.05F, 1F), List.of(beamCopy.getLength(), beamCopy.getCharge(), fxCopy.getKind(), fxCopy.getRadius(), fxCopy.getIntensity()));
		W.method_8649(beam);
		fx.forEach(W::method_8649);
		// Each entity must be present through its age tick and removed on the tick after.
		for (int t = 1; t <= 27; t++) {
			W.tick();
			assertEquals(t > 7, beam.isRemoved(), "beam at " + t);
			for (int i = 0; i < kinds.length; i++) {
				assertEquals(t > ages[i], fx.get(i).isRemoved(), "kind " + kinds[i] + " at " + t);
			}
		}
		assertTrue(seen(CombustionEffectVisualEntity.class).isEmpty());
	}
}
