/*
 * Tests the element scrolls and the ice gauntlet's volleys of lances on players in a test world.
 * at builds a lone player looking along +x. scene adds the Water and Ice elements, the given
 * upgrades, the gauntlet in the main hand and optionally a floating target. lances and centre find
 * the volley just fired, so that a test can follow one lance. Tests remove the lances they fired
 * before firing again, because lances counts every live lance of the owner.
 */
package net.zalrero.items;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Element;
import net.minecraft.*;
import net.zalrero.TestGame;
import net.zalrero.elements.SubBendingType;
import net.zalrero.entities.IceLanceEntity;
import net.zalrero.registry.ModEffects;
import net.zalrero.registry.ModItems;
import org.junit.jupiter.api.Test;

class ItemsTest {
	private static final class_1268 MAIN = class_1268.MAIN_HAND;
	/**
	 * Counts the scenes built so far in this run, so each scene sits 10 blocks further along z
	 * than the last; the third scene, for example, is at z 120.5.
	 */
	private static int scenes;

	/** A player on its own stone block in an empty part of the world, looking along +x. */
	static class_3222 at(double x, double y, double z) {
		class_3222 p = TestGame.player(0);
		// The stone block sits one below the feet, so the player stands on it at height y.
		p.getServerWorld().method_8501(class_2338.method_49637(x, y - 1, z), class_2246.STONE.method_9564());
		p.method_5814(x, y, z);
		p.method_36456(-90F);
		return p;
	}

	/** A shooter with the upgrades and, unless dx is 0, a floating target dx ahead, centred at the launch height. */
	static class_3222[] scene(double dx, double dz, String... upgrades) {
		double z = 100.5 + 10 * scenes++;
		class_3222 shooter = at(300.5, 0, z);
		TestGame.bender(shooter, List.of("Water", "Ice"), upgrades);
		shooter.setStackInHand(MAIN, new class_1799(ModItems.ICE_SPEAR));
		if (dx == 0) return new class_3222[] {shooter};
		class_3222 target = TestGame.player(0);
		target.method_5875(true);
		target.method_5814(300.5 + dx, 0.6, z + dz);
		return new class_3222[] {shooter, target};
	}

	static class_1271<class_1799> use(class_1792 item, class_3222 p) {
		return item.method_7836(p.getServerWorld(), p, MAIN);
	}

	/** The owner's live lances, slowest (the centre one) first. */
	static List<IceLanceEntity> lances(class_3222 owner) {
		List<IceLanceEntity> list = new ArrayList<>();
		for (class_1297 e : owner.getServerWorld().getEntities())
			if (e instanceof IceLanceEntity l && !l.isRemoved() && l.method_24921() == owner) list.add(l);
		// Sorted by speed, because the centre lance of a volley is the slowest: 2.65 against 2.70
		// in the gauntlet test.
		list.sort(Comparator.comparingDouble(l -> l.method_18798().method_1033()));
		return list;
	}

	/** Keeps only the slowest lance (offset 0, or 0.5 for an even count) of the volley just fired. */
	static IceLanceEntity centre(class_3222 owner) {
		List<IceLanceEntity> l = lances(owner);
		// Removes every other lance from the world, so later hits can come only from the returned
		// one; with no lance at all, subList(1, 0) throws.
		l.subList(1, l.size()).forEach(class_1297::method_31472);
		return l.get(0);
	}

	@Test
	void scrollGrantsOnceAndReportsEveryOtherOutcome() {
		class_3222 p = TestGame.player(0);
		Bender b = TestGame.bender(p, List.of("Water"));
		p.setStackInHand(MAIN, new class_1799(ModItems.ICE_SCROLL));
		// On a client world the scroll returns PASS yet grants nothing and sends no message; only
		// the server use below grants.
		assertEquals(class_1269.PASS, ModItems.ICE_SCROLL.method_7836(class_1937.createClientWorld(), p, MAIN).getResult());
		assertFalse(b.hasElement(Element.getElement("Ice")), "client world grants nothing");
		assertTrue(p.getMessages().isEmpty());
		assertEquals(class_1269.PASS, use(ModItems.ICE_SCROLL, p).getResult());
		assertTrue(b.hasElement(Element.getElement("Ice")));
		// The granted scroll is used up, leaving the main hand empty.
		assertTrue(p.method_6047().isEmpty());
		assertEquals("Ice unlocked. Your elements: water, ice", TestGame.lastMessage(p));
		// A sub-bending type built here but never registered, so its scroll reports that instead
		// of granting.
		SubBendingType frost = new SubBendingType("frost", "Water", "Frost", "sub_bending.zalrero.frost", 0, 0, new String[0]);
		// Each refusal (element already held, Lava without Earth, unregistered type) still returns
		// PASS and leaves the scroll in hand.
		for (class_1792 scroll : List.of(ModItems.ICE_SCROLL, ModItems.LAVA_SCROLL, new SubBendingScrollItem(frost, new class_1792.class_1793()))) {
			p.setStackInHand(MAIN, new class_1799(scroll));
			assertEquals(class_1269.PASS, use(scroll, p).getResult());
			assertSame(scroll, p.method_6047().getItem(), "scroll kept");
		}
		List<class_2561> m = p.getMessages();
		assertEquals(List.of("You already have Ice.", "Lava needs Earth first.", "sub_bending.zalrero.frost is not registered."),
				m.subList(m.size() - 3, m.size()).stream().map(class_2561::getString).toList());
	}

	@Test
	void gauntletFiresOnUseAndOnReleaseOutsideItsCooldown() {
		// With the upgrade iceArmor the gauntlet works, unlike the scene with no upgrades at the
		// end of this test.
		class_3222 p = scene(0, 0, "iceArmor")[0];
		class_3218 w = p.getServerWorld();
		class_1799 stack = p.method_6047();
		// The counts are taken before the use, so the checks below count only this volley's sounds
		// and particles.
		int chimes = w.getSoundCount(class_3417.field_26980), throwsSound = w.getSoundCount(class_3417.field_15001.comp_349()), flakes = w.getParticleCount(class_2398.field_28013);
		class_1271<class_1799> r = use(ModItems.ICE_SPEAR, p);
		assertEquals(class_1269.CONSUME, r.getResult());
		assertSame(stack, r.getValue());
		List<IceLanceEntity> v = lances(p);
		assertEquals(3, v.size());
		// The slowest lance starts 0.95 ahead of the player's x of 300.5, at height 1.5.
		assertEquals(new class_243(301.45, 1.5, p.method_23321()).method_1025(v.get(0).method_19538()), 0, 1e-9, "from the eyes");
		assertEquals(2.65, v.get(0).method_18798().field_1352, 1e-6, "along the look");
		assertEquals(2.70, v.get(2).method_18798().method_1033(), 1e-6);
		assertEquals(chimes + 1, w.getSoundCount(class_3417.field_26980));
		assertEquals(throwsSound + 1, w.getSoundCount(class_3417.field_15001.comp_349()));
		assertEquals(flakes + 24, w.getParticleCount(class_2398.field_28013));
		v.forEach(class_1297::method_31472);
		// An immediate second use fails, because the volley started the cooldown.
		assertEquals(class_1269.FAIL, use(ModItems.ICE_SPEAR, p).getResult());
		// After 17 ticks the cooldown is still running, so the release fires nothing.
		TestGame.tick(17);
		p.method_6075();
		assertEquals(0, lances(p).size(), "a release within the 18-tick cooldown fires nothing");
		// One more tick makes 18 and ends the cooldown, so the next use fires at once and also
		// starts a hold.
		TestGame.tick(1);
		use(ModItems.ICE_SPEAR, p);
		lances(p).forEach(class_1297::method_31472);
		// Releasing 18 ticks later, once the new cooldown has passed, fires a second volley of
		// three.
		TestGame.tick(18);
		p.method_6075();
		assertEquals(3, lances(p).size(), "the use began a hold whose later release fires the second volley");
		lances(p).forEach(class_1297::method_31472);
		assertSame(stack, ModItems.ICE_SPEAR.method_7836(class_1937.createClientWorld(), p, MAIN).getValue());
		assertEquals(72000, ModItems.ICE_SPEAR.method_7881(stack, p));
		assertEquals(class_1839.field_8953, ModItems.ICE_SPEAR.method_7853(stack));
		List<class_2561> tip = new ArrayList<>();
		ModItems.ICE_SPEAR.method_7851(stack, class_1792.class_9635.DEFAULT, tip, class_1836.BASIC);
		assertEquals("Right-click or release to fire a volley of ice lances", tip.get(0).getString());
		class_3222 locked = scene(0, 0)[0];
		assertEquals(class_1269.FAIL, use(ModItems.ICE_SPEAR, locked).getResult());
		assertEquals("Locked: unlock Ice Gauntlet first.", TestGame.lastMessage(locked));
		assertEquals(0, lances(p).size() + lances(locked).size(), "client and locked uses fire nothing");
	}

	@Test
	void upgradeTiersSetCountSpeedDamageFrostbiteAndPiercing() {
		// The columns are: upgrades, lance count, centre lance speed, damage dealt, frostbite
		// duration, frostbite amplifier, and whether the lance survives its hit. For example, the
		// third tier fires 6 lances at 3.375 and deals 7.25 damage.
		Object[][] tiers = {
				{new String[] {"iceGauntlet"}, 3, 2.65, 5.0, 110, 1, false},
				{new String[] {"iceGauntlet", "iceSpikesDamageI", "iceArmorDurationI", "iceBridge", "iceSpikesVolleyI"}, 5, 3.0, 6.25, 150, 1, true},
				{new String[] {"iceGauntlet", "glacialStride", "iceArmorDurationII"}, 6, 3.375, 7.25, 220, 2, false},
		};
		for (Object[] t : tiers) {
			// The target stands 5 ahead and 1 to the side, so the centre lance must aim off the
			// look line.
			class_3222[] s = scene(5, 1, (String[]) t[0]);
			use(ModItems.ICE_SPEAR, s[0]);
			assertEquals(t[1], lances(s[0]).size());
			IceLanceEntity lance = centre(s[0]);
			class_243 v = lance.method_18798();
			assertEquals((double) t[2], v.method_1033(), 1e-6);
			assertTrue(v.field_1350 > 0.1, "aimed at the target, off the look line");
			// Two ticks at 2.65 or more per tick carry the centre lance past the target 5 blocks
			// away.
			TestGame.tick(2);
			assertEquals(20 - (double) t[3], s[1].getHealth(), 1e-4);
			class_1293 frost = s[1].getStatusEffect(ModEffects.FROSTBITE), slow = s[1].getStatusEffect(class_1294.field_5909);
			// The second effect lasts as long as frostbite, with an amplifier one higher: 220
			// ticks at amplifier 3 for the third tier.
			assertEquals(List.of(t[4], t[5], t[4], (int) t[5] + 1),
					List.of(frost.getDuration(), frost.getAmplifier(), slow.getDuration(), slow.getAmplifier()));
			// Knockback is the lance's x velocity times 0.28, then one tick of 0.99 drag; the
			// upward push is a fixed 0.16.
			assertEquals(v.field_1352 * 0.99 * 0.28, s[1].method_18798().field_1352, 1e-6, "pushed by the lance, slowed by a tick of drag");
			assertEquals(0.16, s[1].method_18798().field_1351, 1e-6);
			// A hit removes a non-piercing lance; only the second tier's lance stays.
			assertEquals(!(boolean) t[6], lance.isRemoved());
			lance.method_31472();
		}
	}

	@Test
	void piercingLanceEndsAfterItsThirdHitAndAnyLanceAtABlock() {
		// Four floating targets stand 4 blocks apart along x, from 304.5 to 316.5.
		class_3222[] s = scene(4, 0, "iceGauntlet", "iceSpikesPierceI");
		List<class_3222> targets = new ArrayList<>(List.of(s[1]));
		for (int i = 2; i <= 4; i++) {
			class_3222 t = TestGame.player(0);
			t.method_5875(true);
			t.method_5814(s[1].method_23317() + 4 * (i - 1), 0.6, s[1].method_23321());
			targets.add(t);
		}
		use(ModItems.ICE_SPEAR, s[0]);
		IceLanceEntity lance = centre(s[0]);
		// Eight ticks at about 2.65 per tick cover more than the 12 blocks from the first target
		// to the last.
		TestGame.tick(8);
		assertTrue(lance.isRemoved());
		// A pushed target can meet the lance again (the lance keeps no list of entities it hit): count hits, not targets.
		assertTrue(targets.get(1).getHealth() < 20, "passes on to the next target");
		assertEquals(3 * 5.0, targets.stream().mapToDouble(t -> 20 - t.getHealth()).sum(), 1e-4);
		class_3222 p = scene(0, 0, "iceGauntlet", "iceBridge")[0];
		// A stone block stands 3 ahead at y 1, in the path of a lance launched at height 1.5.
		p.getServerWorld().method_8501(class_2338.method_49637(p.method_23317() + 3, 1, p.method_23321()), class_2246.STONE.method_9564());
		use(ModItems.ICE_SPEAR, p);
		lance = centre(p);
		TestGame.tick(1);
		assertTrue(lance.isRemoved(), "a block ends even a piercing lance");
	}
}
