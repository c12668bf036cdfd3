/*
 * Tests the Ice abilities on scenes shared through static helpers. Each scene lays a new stone
 * floor 40 blocks further along x, so the casters do not reach one another. pos and at translate
 * scene coordinates to world ones, owned lists the caster's lance previews or earth blocks, and
 * count counts one block type in a 7×7×8 box. Shared state lives in the statics W, areas and x0,
 * which AbilityUtilTest reads too. After each test, clean removes every such entity and every
 * player standing in the scene area.
 */
package net.zalrero.elements;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.entities.earth.EarthBlockEntity;
import net.minecraft.*;
import net.zalrero.TestGame;
import net.zalrero.entities.IceLanceEntity;
import net.zalrero.registry.ModEffects;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static net.zalrero.registry.ModBlocks.GLACIAL_ICE;

class IceAbilitiesTest {
	static final class_3218 W = TestGame.server().getOverworld();
	static final class_2680 STONE = class_2246.STONE.method_9564(), AIR = class_2246.AIR.method_9564();
	/**
	 * x0 is the world x of the current scene's origin; areas counts the scenes made so far in the
	 * JVM.
	 */
	static int areas, x0;
	class_3222 caster;
	Bender b;

	// A caster on a fresh 5-deep stone floor far from others, looking +Z.
	static class_3222 scene(float pitch) {
		// Scenes start at x 200, then 240, 280 and so on. Their floors span x0 - 10 to x0 + 10, so
		// every scene player has x ≥ 190.
		x0 = 200 + 40 * areas++;
		// Stone fills y -5 to -1 over x -10..10 and z -4..18, leaving y 0 and up as it was.
		for (int x = -10; x <= 10; x++) for (int z = -4; z <= 18; z++) for (int y = -5; y < 0; y++) W.method_8501(pos(x, y, z), STONE);
		class_3222 p = at(TestGame.player(0), 0.5, 0.5);
		p.method_36457(pitch);
		return p;
	}

	static class_2338 pos(int x, int y, int z) {
		// Every scene shares world z 300 for its origin and differs only in x.
		return new class_2338(x0 + x, y, 300 + z);
	}

	/**
	 * Puts the entity at y 0 in scene coordinates and returns it, so a new player can be placed in
	 * one expression.
	 */
	static <T extends class_1297> T at(T e, double x, double z) {
		e.method_5814(x0 + x, 0, 300 + z);
		e.method_18800(0, 0, 0);
		return e;
	}

	static class_2248 block(int x, int y, int z) {
		return W.method_8320(pos(x, y, z)).getBlock();
	}

	static int count(class_2248 block, int cx, int cz) {
		int n = 0;
		for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) for (int y = 0; y <= 7; y++) if (block(cx + x, y, cz + z) == block) n++;
		return n;
	}

	/**
	 * Starts a new scene and bender holding Ice plus the given upgrades. It returns the Ice
	 * ability at that index: 0 shard, 1 wall and 3 prison in these tests.
	 */
	Ability bender(int ability, float pitch, String... upgrades) {
		caster = scene(pitch);
		b = TestGame.bender(caster, List.of("Ice"), upgrades);
		return Element.getElement("Ice").getAbilities().get(ability);
	}

	void give(String upgrades) {
		TestGame.upgrade(b, upgrades.split(","));
	}

	/**
	 * Only IceLanceEntity and EarthBlockEntity are supported, because every other match is cast to
	 * EarthBlockEntity. Lances count only while they are previews owned by the caster.
	 */
	List<class_1297> owned(Class<?> type) {
		return W.getEntities().stream().filter(e -> type.isInstance(e) && !e.isRemoved()
				&& (e instanceof IceLanceEntity l ? l.method_24921() == caster && l.isPreview() : ((EarthBlockEntity) e).getOwner() == caster)).toList();
	}

	@AfterEach
	void clean() {
		W.getEntities().stream().filter(e -> e instanceof EarthBlockEntity || e instanceof IceLanceEntity).forEach(class_1297::method_31472);
		// The players are collected with toList before removal so that the server's player list is
		// not changed while it is being streamed.
		W.getPlayers().stream().filter(p -> p.method_23317() >= 190).toList().forEach(p -> TestGame.server().removePlayer((class_3222) p));
	}

	@Test
	void iceShard() {
		Ability shard = bender(0, 0);
		// Without the unlock, the call only messages the caster and spends no chi.
		shard.onCall(b, 1000);
		assertEquals("Locked: unlock Ice Shard first.", TestGame.lastMessage(caster));
		assertEquals(100F, b.plrData.chi);
		give("iceShard,iceShardDamageI,frostbite");
		shard.onCall(b, 1000);
		assertEquals(91F, b.plrData.chi);
		assertEquals(3, owned(IceLanceEntity.class).size());
		// After turning and one tick, each preview sits 1.95 ± 0.15 from caster.method_33571(),
		// measured along caster.method_5828(1F). Each is less than 0.6 off in z, so the row
		// follows the new look.
		caster.method_36456(90F);
		TestGame.tick(1);
		for (class_1297 l : owned(IceLanceEntity.class)) {
			class_243 d = l.method_19538().method_1020(caster.method_33571());
			assertEquals(1.95, d.method_1026(caster.method_5828(1F)), 0.15);
			assertTrue(Math.abs(d.field_1350) < 0.6, "row across the look");
		}
		caster.method_36456(0F);
		class_3222 target = at(TestGame.player(0), 0.5, 6.5);
		// A left click fires one preview at the target 6 blocks ahead, leaving 2. After five
		// ticks, the target is at 13 health and has frostbite amplifier 1.
		shard.onLeftClick(b, true);
		assertEquals(2, owned(IceLanceEntity.class).size());
		TestGame.tick(5);
		assertEquals(13F, target.getHealth());
		class_1293 frost = target.getStatusEffect(ModEffects.FROSTBITE);
		assertTrue(frost.getAmplifier() == 1 && frost.getDuration() > 110);
		b.setHolding(0, true);
		// Holding the key fires on the first tick, then on the fourth, one every 3 ticks. Once
		// none remain, the next tick takes the ability out of the background.
		for (int n : new int[]{1, 1, 1, 0}) {
			TestGame.tick(1);
			assertEquals(n, owned(IceLanceEntity.class).size(), "one every 3 ticks");
		}
		TestGame.tick(1);
		assertFalse(b.isAbilityInBackground(shard));
		b.setHolding(0, false);
		// Cancelling by calling again, by right click, or by pressing another ability key each
		// removes all three previews. The chi drop of 27 is three casts at 9 each, so cancelling
		// refunds nothing.
		for (int end = 0; end < 3; end++) {
			shard.onCall(b, 1000);
			List<class_1297> lances = owned(IceLanceEntity.class);
			if (end == 0) shard.onCall(b, 1000); else if (end == 1) shard.onRightClick(b, true); else shard.onAbilityPress(b, 1);
			assertTrue(lances.size() == 3 && lances.stream().allMatch(class_1297::isRemoved));
			assertFalse(b.isAbilityInBackground(shard));
			assertNull(b.getCurrAbility());
		}
		assertEquals(91F - 27F, b.plrData.chi);
	}

	@Test
	void iceShardCountAndCost() {
		Ability shard = bender(0, 0, "iceShard");
		// Each pair is the value passed to onCall and the expected lance count. Upgrades
		// accumulate across cases, so the cost falls from 9 to 7.75 and then to 6.75. Only after
		// mastery does 5000 instead of 1000 raise the count, from 8 to 10.
		int[][] cases = {{0, 1}, {1000, 4}, {1000, 7}, {5000, 7}, {1000, 8}, {5000, 10}};
		for (int i = 0; i < cases.length; i++) {
			give(i == 1 ? "iceShardCountI,iceShardEfficiencyI" : i == 2 ? "iceShardCountII,iceShardEfficiencyII" : i == 4 ? "iceShardMastery" : "");
			b.plrData.chi = 100F;
			shard.onCall(b, cases[i][0]);
			assertEquals(cases[i][1], owned(IceLanceEntity.class).size(), "case " + i);
			assertEquals(100F - (i == 0 ? 9F : i == 1 ? 7.75F : 6.75F), b.plrData.chi, "case " + i);
			// Calling again clears the previews before the next case.
			shard.onCall(b, 0);
		}
	}

	@Test
	void iceWall() {
		// The pitch is atan2(1.62, 4) in degrees, a downward look that drops 1.62 over 4 blocks.
		bender(1, (float) Math.toDegrees(Math.atan2(1.62, 4.0)), "iceWall").onCall(b, 0);
		assertEquals(85F, b.plrData.chi);
		assertEquals(9, owned(EarthBlockEntity.class).size());
		TestGame.tick(10);
		String pattern = "";
		// Rows are read from y 2 down to 0, and each row runs from x 1 to -1 at z 4.
		for (int y = 2; y >= 0; y--) for (int x = 1; x >= -1; x--) pattern += block(x, y, 4) == class_2246.STONE ? "S" : block(x, y, 4) == GLACIAL_ICE ? "I" : "?";
		assertEquals("SSS" + "SII" + "IIS", pattern);
	}

	@Test
	void iceWallRules() {
		Ability wall = bender(1, -30F);
		wall.onCall(b, 0);
		assertEquals("Locked: unlock Ice Wall first.", TestGame.lastMessage(caster));
		give("iceWall");
		wall.onCall(b, 0);
		assertEquals("Look at solid ground to raise an ice wall.", TestGame.lastMessage(caster));
		caster.method_36457((float) Math.toDegrees(Math.atan2(1.62, 9.0)));
		wall.onCall(b, 0);
		caster.method_36457((float) Math.toDegrees(Math.atan2(1.62, 12.0)));
		give("iceWallRangeI");
		wall.onCall(b, 0);
		// The calls at 9 and 12 blocks spend nothing, the second one even after the first range
		// upgrade.
		assertEquals(100F, b.plrData.chi, "blocks 9 and 12 away are out of range 8 and 10");
		give("iceWallRangeII,iceWallWidthII,iceWallThicknessII,iceWallEfficiencyI");
		wall.onCall(b, 0);
		assertEquals(88.75F, b.plrData.chi);
		// With every width, thickness, range and efficiency upgrade, the wall costs 11.25 and
		// raises 7 × 3 × 5 = 105 blocks.
		assertEquals(7 * 3 * 5, owned(EarthBlockEntity.class).size());
	}

	@Test
	void icePrison() {
		Ability prison = bender(3, 0, "icePrison", "frostbite");
		// The target stands near a corner of cell (0, 6) and is snapped to pos(0, 0,
		// 6).method_46558() lowered by 0.5.
		class_3222 target = at(TestGame.player(0), 0.99, 6.99);
		prison.onCall(b, 0);
		assertEquals(86F, b.plrData.chi);
		assertEquals(32, count(GLACIAL_ICE, 0, 6));
		assertEquals(pos(0, 0, 6).method_46558().method_1031(0, -0.5, 0), target.method_19538());
		assertEquals(90, target.getStatusEffect(ModEffects.FROSTBITE).getDuration());
		TestGame.tick(10);
		// Ten ticks cost 1.4, that is 0.14 per tick. The second call frees the target and returns
		// no chi.
		assertEquals(84.6F, b.plrData.chi, 1e-4);
		prison.onCall(b, 0);
		assertEquals(0, count(GLACIAL_ICE, 0, 6));
		assertFalse(b.isAbilityInBackground(prison));
		assertEquals(84.6F, b.plrData.chi, 1e-4);
	}

	@Test
	void icePrisonSpotAndSize() {
		Ability prison = bender(3, 90F, "icePrison", "icePrisonEfficiencyI");
		prison.onCall(b, 0);
		assertEquals(32, count(GLACIAL_ICE, 0, 0), "around the looked-at spot");
		TestGame.tick(1);
		// With efficiency I, the call costs 10.5 and each tick 0.09.
		assertEquals(100F - 10.5F - 0.09F, b.plrData.chi, 1e-4);
		prison.onCall(b, 0);
		caster.method_36457(0F);
		at(TestGame.player(0), 0.5, 6.5);
		give("icePrisonDurationI");
		// Each further onCall alternates between building a prison and releasing the one already
		// standing.
		prison.onCall(b, 0);
		assertEquals(40, count(GLACIAL_ICE, 0, 6));
		prison.onCall(b, 0);
		give("prisonFortress");
		prison.onCall(b, 0);
		assertEquals(64, count(GLACIAL_ICE, 0, 6));
		assertEquals(8, count(net.zalrero.registry.ModBlocks.ICE_SPIKES, 0, 6));
		prison.onCall(b, 0);
		bender(3, 90F, "icePrison");
		// Fills the ring around the caster at heights 1 to 3 with stone and opens only (1, 1, 1),
		// which leaves too little room.
		for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) for (int y = 1; y <= 3; y++) if (x != 0 || z != 0) W.method_8501(pos(x, y, z), STONE);
		W.method_8501(pos(1, 1, 1), AIR);
		prison.onCall(b, 0);
		assertEquals("There is no room for an ice prison here.", TestGame.lastMessage(caster));
		assertEquals(100F, b.plrData.chi);
		assertEquals(0, count(GLACIAL_ICE, 0, 0), "9 placed blocks are taken back");
		assertFalse(b.isAbilityInBackground(prison));
		// A second opening is enough: the prison then stands with 10 ice blocks.
		W.method_8501(pos(1, 1, 0), AIR);
		prison.onCall(b, 0);
		assertEquals(10, count(GLACIAL_ICE, 0, 0), "10 free spots are enough");
		prison.onCall(b, 0);
	}

	@Test
	void icePrisonReleases() {
		Ability prison = bender(3, 0, "icePrison");
		class_3222 target = TestGame.player(0);
		// Each case resets chi, the target's health and its position before casting. Only pressing
		// the ability key (case 0) frees the target at once. The other five leave the cage
		// standing until the next tick: draining chi, killing the target, moving it 30 blocks
		// away, waiting 80 ticks, or releasing the held key after 100 ticks.
		for (int i = 0; i < 6; i++) {
			b.plrData.chi = 100F;
			target.setHealth(20F);
			at(target, 0.5, 6.5);
			prison.onCall(b, 0);
			switch (i) {
				case 0 -> prison.onAbilityPress(b, 0);
				case 1 -> b.plrData.chi = 0.1F;
				case 2 -> target.setHealth(0F);
				case 3 -> at(target, 0.5, 30);
				case 4 -> TestGame.tick(80);
				default -> {
					b.setHolding(3, true);
					TestGame.tick(100);
					assertEquals(32, count(GLACIAL_ICE, 0, 6), "holding its key keeps the cage past the grace");
					b.setHolding(3, false);
					TestGame.tick(80);
				}
			}
			assertEquals(i == 0 ? 0 : 32, count(GLACIAL_ICE, 0, 6), "case " + i);
			TestGame.tick(1);
			assertFalse(b.isAbilityInBackground(prison), "case " + i);
			assertEquals(0, count(GLACIAL_ICE, 0, 6), "case " + i);
		}
	}
}
