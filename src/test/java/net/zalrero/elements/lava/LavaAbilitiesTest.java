/*
 * Exercises the Lava abilities (fist, hound, clones, burst) and the construct, clone and
 * projectile entities they spawn. Each test calls lane() for its own stone floor lane, placed 20
 * blocks further along X than the last. Positions are relative to the lane on X but absolute on Z
 * and Y. cast() finds what a cast spawned by comparing the world's entities before and after it.
 * tickUntilGone() advances the game until one entity ends while zeroing the targets' fire.
 * Assertions cover chi cost, entity variant, scale, velocity and saved NBT, damage, fire ticks and
 * the Scorched amplifier.
 */
package net.zalrero.elements.lava;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import dev.saperate.elementals.data.Bender;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.zalrero.TestGame;
import net.zalrero.entities.LavaBurstProjectileEntity;
import net.zalrero.entities.LavaCloneEntity;
import net.zalrero.entities.LavaConstructEntity;
import net.zalrero.registry.ModEffects;
import net.zalrero.registry.ModEntities;
import org.junit.jupiter.api.Test;

class LavaAbilitiesTest {
	private static final class_2680 STONE = class_2246.STONE.method_9564(), AIR = class_2246.AIR.method_9564();
	/**
	 * Static because JUnit makes a new test instance per method by default, and lanes must keep
	 * counting across tests; x0 is per instance.
	 */
	private static int lanes;
	private final class_3218 world = TestGame.server().getOverworld();
	private double x0;

	/** A new stone floor lane (x0 +-6, z -4..50, y = -1) away from other tests' scenes. */
	private void lane() {
		// Lane n gets x0 = 400.5 + 20n; the .5 centres players on a block, and (int) in fill()
		// drops it. Floors 13 blocks wide leave a 7-block gap between lanes.
		x0 = 400.5 + 20 * lanes++;
		fill(-6, 6, -1, -1, -4, 50, STONE);
	}

	/**
	 * Bounds are inclusive. x is relative to the lane, while y and z are world coordinates.
	 */
	private void fill(int x1, int x2, int y1, int y2, int z1, int z2, class_2680 state) {
		for (int x = x1; x <= x2; x++) for (int y = y1; y <= y2; y++) for (int z = z1; z <= z2; z++) world.method_8501(new class_2338((int) x0 + x, y, z), state);
	}

	private class_3222 at(double dx, double y, double z) {
		class_3222 player = TestGame.player(0);
		player.method_5814(x0 + dx, y, z);
		return player;
	}

	private static Bender caster(class_3222 player, String... upgrades) {
		Bender bender = TestGame.bender(player, List.of("Lava"), upgrades);
		bender.bindDefaultAbilities();
		return bender;
	}

	/**
	 * Only entities of the given type that were absent before the cast are returned, so entities
	 * left by earlier casts are ignored.
	 */
	private <T> List<T> cast(Bender bender, int slot, long ms, Class<T> type) {
		List<class_1297> before = world.getEntities();
		bender.castAbility(slot, ms);
		List<T> made = new ArrayList<>();
		for (class_1297 e : world.getEntities()) if (type.isInstance(e) && !before.contains(e)) made.add(type.cast(e));
		return made;
	}

	private int count(Bender bender, int slot, long ms) {
		List<class_1297> made = cast(bender, slot, ms, class_1297.class);
		// The counted entities are discarded so they cannot hit anything or be counted by later
		// casts.
		made.forEach(class_1297::method_31472);
		return made.size();
	}

	/** Ticks the game until the entity ends (at most 300 ticks), putting out the targets' fire; returns the ticks run. */
	private static int tickUntilGone(class_1297 entity, class_1309... targets) {
		int ticks = 0;
		// On success the loop returns the exact number of ticks run. If the entity outlives the
		// cap, the failing check still increments the counter, so the result is 301.
		while (!entity.isRemoved() && ticks++ < 300) {
			TestGame.tick(1);
			// Fire is put out after every tick so burning does not lower the health later
			// asserted.
			for (class_1309 t : targets) t.setFireTicks(0);
		}
		return ticks;
	}

	private static void assertHit(class_1309 target, float health, int fire, int amplifier) {
		assertEquals(health, target.getHealth(), 1e-5);
		// A negative fire value skips the fire check, for targets whose fire tickUntilGone() kept
		// clearing. The Scorched effect must be present, or the last line throws.
		if (fire >= 0) assertEquals(fire, target.getFireTicks());
		assertEquals(amplifier, target.getStatusEffect(ModEffects.SCORCHED).getAmplifier());
	}

	@Test
	void lavaFistLockedThenFliesToTheFirstNonOwner() {
		lane();
		class_3222 player = at(0, 0, 0.5), target = at(0, 0, 8.5);
		Bender bender = caster(player);
		assertEquals(0, count(bender, 0, 750));
		assertEquals("Locked: unlock Lava Fist first.", TestGame.lastMessage(player));
		assertNull(bender.getCurrAbility());
		bender = caster(player, "lavaFist");
		// At 750 ms the fist costs 11 chi and spawns as variant 0 with scale 0.895, Z speed 0.72
		// and MaxAge 37.
		LavaConstructEntity fist = cast(bender, 0, 750, LavaConstructEntity.class).get(0);
		assertEquals(100 - 11F, bender.plrData.chi, 1e-4);
		assertEquals(0, fist.getVariant());
		assertEquals(0.895F, fist.getVisualScale(), 1e-5);
		assertEquals(0.72, fist.method_18798().field_1350, 1e-6);
		assertEquals(37, fist.writeNbt(new class_2487()).method_10550("MaxAge"));
		// The owner is moved into the fist's path at z 4.5; the fist passes through unharmed and
		// strikes the target at 8.5.
		player.method_5814(x0, 0, 4.5);
		tickUntilGone(fist);
		assertEquals(20F, player.getHealth());
		assertHit(target, 20 - 6F, 80, 1);
		assertEquals(0.35, target.method_18798().field_1350, 1e-6);
		// lavaBurstMastery lowers the same fist cast to 8.5 chi.
		TestGame.upgrade(bender, "lavaBurstMastery");
		assertEquals(1, count(bender, 0, 750));
		assertEquals(89 - 8.5F, bender.plrData.chi, 1e-4);
	}

	@Test
	void lavaHoundRunsOnTheGroundAndHitsEachTargetOnce() {
		lane();
		// The floor from z 4 on is dropped one block to a single stone line at y -2. A block at
		// (0, 0, 0) lifts the caster to y 1, so the hound must fall to the targets' level.
		fill(-6, 6, -1, -1, 4, 50, AIR);
		fill(0, 0, -2, -2, 4, 50, STONE);
		fill(0, 0, 0, 0, 0, 0, STONE);
		class_3222 a = at(0, -1, 7.5), b = at(0, -1, 10.5);
		Bender bender = caster(at(0, 1, 0.5), "lavaHound", "obsidianSkin");
		LavaConstructEntity hound = cast(bender, 1, 700, LavaConstructEntity.class).get(0);
		assertEquals(100 - 9.25F, bender.plrData.chi, 1e-4);
		assertEquals(1, hound.getVariant());
		assertEquals(0.0, hound.method_23318());
		assertEquals(1.85, hound.method_23321(), 1e-6);
		// The hound meets both targets on the way but damages each only once: 3.7 with Scorched
		// amplifier 2.
		assertEquals(50, tickUntilGone(hound, a, b), "ends after its age of 49");
		assertEquals(-1.0, hound.method_23318());
		assertHit(a, 20 - 3.7F, -1, 2);
		assertHit(b, 20 - 3.7F, -1, 2);
		// The second run raises the line back to y -1 from z 16, giving a one-block step up, and
		// puts a five-block-high column at z 24.
		fill(0, 0, -1, -1, 16, 50, STONE);
		fill(0, 0, 0, 4, 24, 24, STONE);
		hound = cast(bender, 1, 700, LavaConstructEntity.class).get(0);
		int ticks = tickUntilGone(hound);
		assertEquals(0.0, hound.method_23318(), "climbs a one-block step");
		assertTrue(hound.method_23321() > 16 && hound.method_23321() < 24 && ticks < 50, "bursts at the wall: " + hound.method_23321());
	}

	@Test
	void lavaClonesFillFreeSlotsUpToThree() {
		lane();
		class_3222 player = at(0, 0, 3.5);
		Bender mastery = caster(at(0, 0, 0.5), "lavaClones", "lavaArmorMastery"), bender = caster(player, "lavaClones");
		// With lavaArmorMastery, 750 ms makes two clones for 8.75 chi.
		assertEquals(2, cast(mastery, 2, 750, LavaCloneEntity.class).size());
		assertEquals(100 - 8.75F, mastery.plrData.chi, 1e-4);
		assertEquals(1, cast(bender, 2, 0, LavaCloneEntity.class).size());
		assertEquals(95F, bender.plrData.chi, 1e-4);
		// At 1500 ms three clones are asked for, but the one already out leaves only two free, for
		// 12.25 chi.
		assertEquals(2, cast(bender, 2, 1500, LavaCloneEntity.class).size(), "three asked, two free");
		assertEquals(95 - 12.25F, bender.plrData.chi, 1e-4);
		// At the cap, the cast spawns nothing, charges nothing and clears the current ability.
		assertEquals(0, count(bender, 2, 1500));
		assertEquals("You already have the most lava clones you can hold.", TestGame.lastMessage(player));
		assertEquals(95 - 12.25F, bender.plrData.chi, 1e-4);
		assertNull(bender.getCurrAbility());
		// Discards the clones this test made so later tests start without them.
		world.method_8390(LavaCloneEntity.class, null, c -> true).forEach(class_1297::method_31472);
	}

	@Test
	void lavaCloneFallsLivesAndBurnsNonOwnersEvery16Ticks() {
		lane();
		// The caster stands at y 3 so the clone spawns in the air and has to fall to the floor.
		class_3222 player = at(0, 3, 0.5), target = at(-2.8, 0, 0.5);
		LavaCloneEntity clone = cast(caster(player, "lavaClones"), 2, 0, LavaCloneEntity.class).get(0);
		int ticks = 0;
		while (target.getHealth() == 20 && ticks++ < 60) TestGame.tick(1);
		assertHit(target, 18F, 80, 1);
		target.setFireTicks(0);
		// Fifteen more ticks pass without damage and the sixteenth burns again, so burns are 16
		// ticks apart.
		TestGame.tick(15);
		assertEquals(18F, target.getHealth(), 1e-5);
		TestGame.tick(1);
		assertEquals(16F, target.getHealth(), 1e-5);
		assertEquals(0.0, clone.method_23318());
		assertTrue(clone.method_24828());
		assertEquals(20F, player.getHealth());
		target.method_5814(x0, 0, 40);
		// The clone has lived ticks + 16 ticks by now, and the expected remainder puts its removal
		// on the 181st tick after the cast.
		assertEquals(181 - ticks - 16, tickUntilGone(clone), "lives 180 ticks");
		// A clone made from its type has no owner, and a player beside it takes no damage over
		// three ticks.
		LavaCloneEntity ownerless = ModEntities.LAVA_CLONE.create(world);
		ownerless.method_5814(x0 + 4, 0, 20.5);
		world.method_8649(ownerless);
		class_3222 bystander = at(4, 0, 21.5);
		TestGame.tick(3);
		assertEquals(20F, bystander.getHealth());
		ownerless.method_31472();
	}

	@Test
	void lavaBurstFanSizeAndChiByChargeAndUpgrades() {
		lane();
		Bender bender = caster(at(0, 0, 0.5), "lavaBurst"), upgraded = caster(at(2, 0, 0.5), "lavaBurst", "lavaLaunch");
		// At 0 ms the fan holds 2 shots for 5 chi; 650 ms gives 3 for 8.25 chi, and 1040 ms gives
		// 5.
		assertEquals(2, count(bender, 3, 0));
		assertEquals(95F, bender.plrData.chi, 1e-4);
		assertEquals(3, count(bender, 3, 650));
		assertEquals(95 - 8.25F, bender.plrData.chi, 1e-4);
		assertEquals(5, count(bender, 3, 1040));
		// lavaLaunch alone raises the 650 ms fan from 3 to 5 shots.
		assertEquals(5, count(upgraded, 3, 650));
		TestGame.upgrade(upgraded, "lavaOrbVolleyI", "lavaLaunchRangeI");
		// With the volley and range upgrades, 1300 ms gives 9 shots for 9 chi, and 520 ms gives 7.
		assertEquals(9, count(upgraded, 3, 1300));
		assertEquals(100 - 8.25F - 9F, upgraded.plrData.chi, 1e-4);
		assertEquals(7, count(upgraded, 3, 520));
	}

	@Test
	void lavaBurstShotsEachHitTheFirstNonOwner() {
		lane();
		class_3222 player = at(0, 0, 0.5), target = at(0, 0, 8.5);
		List<LavaBurstProjectileEntity> shots = cast(caster(player, "lavaBurst"), 3, 0, LavaBurstProjectileEntity.class);
		player.method_5814(x0, 0, 4.5);
		tickUntilGone(shots.get(0));
		// Both shots of the 0 ms fan have ended once the first is gone; the owner in their path is
		// unharmed, and the target takes 6 damage once.
		assertTrue(shots.get(1).isRemoved());
		assertEquals(20F, player.getHealth());
		assertHit(target, 20 - 6F, 80, 1);
	}

	@Test
	void constructsEndAtTheirAgeOrAWall() {
		lane();
		Bender bender = caster(at(0, 0, 0.5), "lavaFist", "lavaHound", "lavaBurst");
		class_1297 fist = cast(bender, 0, 0, class_1297.class).get(0), hound = cast(bender, 1, 0, class_1297.class).get(0);
		class_1297 shot = cast(bender, 3, 0, class_1297.class).get(0);
		// At 0 ms the fist lasts 31 ticks, while the shot and the hound last 4 each.
		assertEquals(31, tickUntilGone(fist));
		assertEquals(4, tickUntilGone(shot));
		assertEquals(4, tickUntilGone(hound));
		lane();
		// A 13-wide, 4-high stone wall stands at z 9 across the new lane.
		fill(-6, 6, 0, 3, 9, 9, STONE);
		bender = caster(at(0, 0, 0.5), "lavaFist", "lavaHound", "lavaBurst");
		List<class_1297> all = new ArrayList<>();
		for (int slot : new int[] {0, 1, 3}) all.addAll(cast(bender, slot, 1500, class_1297.class));
		// At 1500 ms the three casts cost 15, 15 and 11.5 chi.
		assertEquals(100 - 15 - 15 - 11.5F, bender.plrData.chi, 1e-4);
		TestGame.tick(16);
		// Everything is gone within 16 ticks and stopped short of the wall at z 9.
		for (class_1297 e : all) assertTrue(e.isRemoved() && e.method_23321() < 9, e.getClass().getSimpleName());
	}

	@Test
	void castsShortOfChiSpawnNothingAndClearTheAbility() {
		lane();
		Bender bender = caster(at(0, 0, 0.5), "lavaFist", "lavaHound", "lavaClones", "lavaBurst");
		// 4.9 chi is below the 5 chi that the cheapest casts above cost.
		bender.plrData.chi = 4.9F;
		for (int slot = 0; slot < 4; slot++) {
			assertEquals(0, count(bender, slot, 1500), "slot " + slot);
			assertNull(bender.getCurrAbility());
			assertEquals(4.9F, bender.plrData.chi);
		}
	}

	@Test
	void savedEntitiesKeepTheirStateAndReadDefaults() {
		lane();
		class_3222 player = at(0, 0, 0.5);
		Bender bender = caster(player, "lavaHound", "lavaBurst", "lavaClones", "lavaCloneRadiusI");
		List<class_1297> made = new ArrayList<>();
		for (int slot : new int[] {1, 3, 2}) made.add(cast(bender, slot, 0, class_1297.class).get(0));
		// Expected saved fields, in order, for the hound (construct variant 1), a burst shot and a
		// clone with lavaCloneRadiusI, each followed by the owner.
		String[] kept = {"Variant:1,Damage:2.8,VisualScale:0.58,MaxAge:38", "Damage:3.0,MaxAge:34", "Damage:2.0,Radius:1.85,MaxAge:180"};
		for (class_1297 e : made) {
			class_2487 saved = e.writeNbt(new class_2487());
			class_1297 read = e.getType().create(world);
			read.readNbt(saved);
			// A write, read and write round trip must give the same NBT text.
			assertEquals(saved.toString(), read.writeNbt(new class_2487()).toString());
			assertTrue(saved.toString().contains(kept[made.indexOf(e)] + ",Owner:["), saved.toString());
		}
		assertEquals(player.method_5667(), ((LavaCloneEntity) made.get(2)).getOwnerUuid());
		made.forEach(class_1297::method_31472);
		// Reading empty NBT leaves these defaults; the base clone radius is 1.35 where the upgrade
		// gave 1.85.
		String[] defaults = {"Variant:0,Damage:0.0,VisualScale:1.0,MaxAge:0}", "Damage:0.0,MaxAge:0}", "Damage:0.0,Radius:1.35,MaxAge:0}"};
		int i = 0;
		for (class_1297 e : List.of(ModEntities.LAVA_CONSTRUCT.create(world), ModEntities.LAVA_BURST_PROJECTILE.create(world), ModEntities.LAVA_CLONE.create(world))) {
			e.readNbt(new class_2487());
			assertTrue(e.writeNbt(new class_2487()).toString().endsWith(defaults[i++]), e.writeNbt(new class_2487()).toString());
			e.method_5814(x0, 0, 10);
			world.method_8649(e);
		}
		TestGame.tick(1);
		// The three default entities have MaxAge 0, so none of them survive one tick at (x0, 0,
		// 10).
		assertTrue(world.getEntities().stream().noneMatch(e -> e.method_23321() == 10 && e.method_23317() == x0), "max age 0 ends on the first tick");
	}
}
