/*
 * Exercises server-side rules around ReforgedGameplay and the Ice and Lava elements: temporary
 * blocks that revert on a timer, the Ice Spear conjured from slot 2, migration of upgrade names,
 * repair of bound ability slots, and Ice passives that depend on the block underfoot. Scenes use
 * fixed coordinates in the shared overworld, and most tests remove their players from the server
 * when done. Timing is driven by TestGame.tick() and, for the spear cooldown, by setting world
 * time directly.
 */
package net.zalrero.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.data.StateDataSaverAndLoader;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Element;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.zalrero.TestGame;
import net.zalrero.registry.ModBlocks;
import net.zalrero.registry.ModItems;
import org.junit.jupiter.api.Test;

class GameplayTest {
	/**
	 * Chat texts compared exactly with TestGame.lastMessage().
	 */
	private static final String READY = "An ice spear forms in your hand.", COOLDOWN = "The ice spear is not ready yet.";

	private static class_3218 world() {
		return TestGame.server().getOverworld();
	}

	private static boolean is(class_2338 pos, class_2248 block) {
		return world().method_8320(pos).method_27852(block);
	}

	private static int spears(class_3222 p) {
		// Counts inventory slots holding an Ice Spear, not the number of items.
		int n = 0;
		for (int i = 0; i < p.method_31548().method_5439(); i++) {
			n += p.method_31548().method_5438(i).method_31574(ModItems.ICE_SPEAR) ? 1 : 0;
		}
		return n;
	}

	private static List<class_1297> droppedSpears() {
		// Item entities on the ground whose stack is an Ice Spear.
		return world().getEntities().stream()
				.filter(e -> e instanceof class_1542 item && item.getStack().method_31574(ModItems.ICE_SPEAR)).toList();
	}

	private static Bender caster(List<String> elements, String... upgrades) {
		Bender b = TestGame.bender(TestGame.player(0), elements, upgrades);
		b.bindDefaultAbilities();
		return b;
	}

	@Test
	void temporaryBlocksRestoreRefreshAndStayAtStop() {
		class_3218 w = world();
		for (int x = 100; x < 103; x++) {
			w.method_8501(new class_2338(x, -1, 120), class_2246.STONE.method_9564());
		}
		class_2338 a = new class_2338(100, 0, 120), b = new class_2338(101, 0, 120), c = new class_2338(102, 0, 120);
		// Placed two blocks above the floor, the ice ends up at y 0 on the stone, and y 1 stays
		// air.
		assertTrue(ReforgedGameplay.placeTemporary(w, a.method_10086(2), ModBlocks.GLACIAL_ICE, 5));
		assertTrue(is(a, ModBlocks.GLACIAL_ICE), "walked down onto the floor");
		assertTrue(w.method_8320(a.method_10086(1)).method_26215());
		TestGame.tick(3);
		// At tick 3 the same spot is placed again for 5 ticks, which moves the expiry from tick 5
		// to tick 8.
		assertTrue(ReforgedGameplay.placeTemporaryExact(w, a, ModBlocks.GLACIAL_ICE, 5));
		TestGame.tick(4);
		assertTrue(is(a, ModBlocks.GLACIAL_ICE), "timer refreshed");
		TestGame.tick(1);
		// On expiry the block goes back to what was there before the first placement, not to the
		// re-placed ice.
		assertTrue(w.method_8320(a).method_26215(), "first original (air) restored");

		assertTrue(ReforgedGameplay.placeTemporary(w, b, ModBlocks.GLACIAL_ICE, 2));
		// The block is swapped for stone before its timer ends.
		w.method_8501(b, class_2246.STONE.method_9564());
		TestGame.tick(2);
		assertTrue(is(b, class_2246.STONE), "a replaced block is left alone");
		// Placing onto stone, either at b or in the floor below it, returns false and changes
		// nothing.
		assertFalse(ReforgedGameplay.placeTemporaryExact(w, b, ModBlocks.CRYSTAL_FROST, 2));
		assertFalse(ReforgedGameplay.placeTemporary(w, b.method_10074(), ModBlocks.CRYSTAL_FROST, 2));
		assertTrue(is(b, class_2246.STONE) && is(b.method_10074(), class_2246.STONE));

		assertTrue(ReforgedGameplay.placeTemporary(w, c, ModBlocks.ICE_SPIKES, 2));
		// Once the server is stopped, ticking no longer reverts temporary blocks.
		TestGame.server().stop();
		TestGame.tick(3);
		assertTrue(is(c, ModBlocks.ICE_SPIKES), "blocks placed at the stop stay");
	}

	@Test
	void iceSpearConjureCostsCooldownAndExpiry() {
		MinecraftServer server = TestGame.server();
		Bender one = caster(List.of("Ice"), "iceGauntlet");
		class_3222 p1 = (class_3222) one.player;
		long t0 = world().method_8510();
		// Casting costs 12 chi and gives one spear.
		one.castAbility(2, 0);
		assertEquals(88f, one.plrData.chi);
		assertEquals(1, spears(p1));
		assertEquals(READY, TestGame.lastMessage(p1));
		one.castAbility(2, 0);
		assertEquals(COOLDOWN, TestGame.lastMessage(p1));
		// After the cooldown refusal, slot 1 still reaches its own ability, which reports that it
		// is locked.
		one.castAbility(1, 0);
		assertEquals("Locked: unlock Ice Wall first.", TestGame.lastMessage(p1), "after a refusal another ice key casts its ability");
		assertEquals(88f, one.plrData.chi);
		assertEquals(1, spears(p1));

		// iceArmor alone is enough to conjure here, as the migration test also shows; EfficiencyI
		// lowers the cost to 9.
		Bender full = caster(List.of("Ice"), "iceArmor", "iceArmorEfficiencyI");
		// Filling slots 0 to 35 leaves no room, so the spear is dropped as an item.
		for (int i = 0; i < 36; i++) {
			full.player.method_31548().method_5447(i, new class_1799(class_2246.STONE.method_8389(), 64));
		}
		int before = droppedSpears().size();
		full.castAbility(2, 0);
		assertEquals(91f, full.plrData.chi);
		assertEquals(before + 1, droppedSpears().size(), "dropped when the inventory is full");
		droppedSpears().forEach(e -> e.method_31472());

		Bender poor = caster(List.of("Ice"));
		poor.castAbility(2, 0);
		assertEquals("Locked: unlock Ice Gauntlet first.", TestGame.lastMessage((class_3222) poor.player));
		TestGame.upgrade(poor, "iceGauntlet");
		poor.plrData.chi = 5;
		// With too little chi nothing is made or spent, and the next cast with full chi succeeds
		// at once.
		poor.castAbility(2, 0);
		assertEquals(0, spears((class_3222) poor.player));
		assertEquals(5f, poor.plrData.chi);
		poor.plrData.chi = 100;
		poor.castAbility(2, 0);
		assertEquals(1, spears((class_3222) poor.player), "no cooldown started without chi");
		server.removePlayer((class_3222) poor.player);

		// A second spear is placed by hand in slot 36; both of p1's spears vanish together on tick
		// 1200.
		p1.method_31548().method_5447(36, new class_1799(ModItems.ICE_SPEAR));
		TestGame.tick(1199);
		assertEquals(2, spears(p1));
		TestGame.tick(1);
		assertEquals(0, spears(p1), "every spear removed after 1200 ticks");
		// The removed player's spear is kept while they are away and removed 1200 ticks after they
		// rejoin.
		assertEquals(1, spears((class_3222) poor.player), "a player who left keeps it while away");
		server.method_3760().addPlayer((class_3222) poor.player);
		TestGame.tick(1200);
		assertEquals(0, spears((class_3222) poor.player), "removed once the player is back");
		server.removePlayer((class_3222) poor.player);

		// The cooldown lasts 2400 ticks from the first cast: t0 + 2399 is refused, and t0 + 2400
		// conjures again for 12 more chi.
		world().setTime(t0 + 2399);
		one.castAbility(2, 0);
		assertEquals(COOLDOWN, TestGame.lastMessage(p1));
		world().setTime(t0 + 2400);
		one.castAbility(2, 0);
		assertEquals(READY, TestGame.lastMessage(p1));
		assertEquals(76f, one.plrData.chi);
		server.removePlayer(p1);
		server.removePlayer((class_3222) full.player);
	}

	@Test
	void legacyUpgradeMigrationMarksStateDirtyOncePerTick() {
		MinecraftServer server = TestGame.server();
		// One tick first so earlier changes to the saved state are already counted before the
		// baseline is read.
		TestGame.tick(1);
		Bender legacy = TestGame.bender(TestGame.player(0), List.of("Ice"), "iceArmor");
		Bender current = TestGame.bender(TestGame.player(0), List.of("Ice"), "iceGauntlet");
		StateDataSaverAndLoader state = StateDataSaverAndLoader.getServerState(server);
		int dirty = state.getDirtyCount();
		TestGame.tick(1);
		assertTrue(legacy.plrData.canUseUpgrade("iceGauntlet"));
		assertTrue(current.plrData.canUseUpgrade("iceArmor"));
		// Making iceArmor and iceGauntlet usable for either holder marks the saved state dirty
		// once for that tick, not once per player.
		assertEquals(dirty + 1, state.getDirtyCount());
		TestGame.tick(1);
		assertEquals(dirty + 1, state.getDirtyCount(), "nobody changed");
		server.removePlayer((class_3222) legacy.player);
		server.removePlayer((class_3222) current.player);
	}

	@Test
	void bindingRepairRebindsOnlyBrokenIceAndLavaSlots() {
		Element ice = Element.getElement("Ice"), lava = Element.getElement("Lava");
		Bender empty = TestGame.bender(TestGame.player(0), List.of("Ice"));
		Bender wrong = TestGame.bender(TestGame.player(0), List.of("Lava"));
		// This Lava bender has an Ice ability in slot 0 and the rest empty.
		wrong.plrData.boundAbilities = new Ability[] {ice.getBindableAbility(0), null, null, null};
		Bender other = TestGame.bender(TestGame.player(0), List.of("Water", "Ice"));
		Bender fine = TestGame.bender(TestGame.player(0), List.of("Ice"));
		Ability[] copies = new Ability[4];
		for (int i = 0; i < 4; i++) {
			try {
				// Fresh instances of the registered ability classes, made with their no-argument
				// constructors.
				copies[i] = ice.getBindableAbility(i).getClass().getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		fine.plrData.boundAbilities = copies.clone();
		TestGame.tick(1);
		for (int i = 0; i < 4; i++) {
			assertSame(ice.getBindableAbility(i), empty.plrData.boundAbilities[i]);
			assertSame(lava.getBindableAbility(i), wrong.plrData.boundAbilities[i]);
			assertNull(other.plrData.boundAbilities[i]);
			// Expected: empty Ice slots get the Ice defaults and the mismatched Lava slots get the
			// Lava defaults. The Water and Ice bender is left empty, and slots holding instances
			// of the right classes, though not the registered objects, are kept.
			assertSame(copies[i], fine.plrData.boundAbilities[i]);
		}
		for (Bender b : List.of(empty, wrong, other, fine)) {
			TestGame.server().removePlayer((class_3222) b.player);
		}
	}

	@Test
	void icePassivesOnReforgedIceOnly() {
		class_3218 w = world();
		// Floor under each of the five players, along x 100 to 104.
		class_2248[] below = {ModBlocks.GLACIAL_ICE, ModBlocks.CRYSTAL_FROST, class_2246.STONE, class_2246.STONE, ModBlocks.GLACIAL_ICE};
		List<List<String>> elements = List.of(List.of("Water", "Ice"), List.of("Ice"), List.of("Ice"), List.of("Ice"), List.of("Water"));
		class_3222[] players = new class_3222[5];
		for (int i = 0; i < 5; i++) {
			w.method_8501(new class_2338(100 + i, -1, 140), below[i].method_9564());
			players[i] = TestGame.player(0);
			players[i].method_5814(100.5 + i, 0, 140.5);
		}
		// Player 3 stands inside an ice spikes block while the floor under them is stone.
		w.method_8501(new class_2338(103, 0, 140), ModBlocks.ICE_SPIKES.method_9564());
		TestGame.bender(players[0], elements.get(0), "frozenStride", "glacialStride", "iceBulwarkI");
		TestGame.bender(players[1], elements.get(1), "iceBulwarkI", "iceBulwarkII");
		for (int i = 2; i < 5; i++) {
			TestGame.bender(players[i], elements.get(i), "frozenStride", "iceBulwarkI");
		}
		TestGame.tick(2);
		assertEffect(players[0], 1, 0);
		assertEffect(players[1], -1, 1);
		assertTrue(players[2].getStatusEffects().isEmpty(), "on stone");
		assertEffect(players[3], 0, 0);
		assertTrue(players[4].getStatusEffects().isEmpty(), "no Ice element");
		for (class_3222 p : players) {
			TestGame.server().removePlayer(p);
		}
	}

	private static void assertEffect(class_3222 p, int speed, int resistance) {
		// An amplifier below zero means the effect must be absent. A duration of exactly 30 after
		// two ticks shows the effect is reapplied every tick rather than counting down.
		for (var e : List.of(class_1294.field_5904, class_1294.field_5907)) {
			int amp = e == class_1294.field_5904 ? speed : resistance;
			assertEquals(amp < 0, p.getStatusEffect(e) == null);
			if (amp >= 0) {
				assertEquals(amp, p.getStatusEffect(e).getAmplifier());
				assertEquals(30, p.getStatusEffect(e).getDuration(), "refreshed each tick");
			}
		}
	}
}
