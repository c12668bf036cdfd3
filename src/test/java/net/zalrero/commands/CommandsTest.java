/*
 * Exercises the /zalrero and /chi commands through server.runCommand. Every command is sent by an
 * operator player, and the test collects only the messages that a chosen reader receives during
 * that command. The tests cover the root text, route listings, status, the order of grant and
 * revoke outcomes, clamping and syncing of chi set, the level needed for each subcommand, argument
 * errors, and the skill tree completeness of the three sub-bendings. They assert that failed or
 * refused commands leave elements and chi unchanged.
 */
package net.zalrero.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.data.ClientBender;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.Upgrade;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.zalrero.TestGame;
import net.zalrero.elements.combustion.CombustionElement;
import net.zalrero.elements.ice.IceElement;
import net.zalrero.elements.lava.LavaElement;
import org.junit.jupiter.api.Test;

class CommandsTest {
	/**
	 * JUnit makes one instance per test method by default, so each test gets its own new level-4
	 * operator.
	 */
	private final MinecraftServer server = TestGame.server();
	private final class_3222 op = TestGame.player(4);

	/**
	 * Runs line as op and asserts its result code, then returns what reader received during that
	 * call. The returned list is the reader's messages sliced from the count taken before the
	 * call.
	 */
	private List<String> run(class_3222 reader, String line, int expectedResult) {
		int before = reader.getMessages().size();
		assertEquals(expectedResult, server.runCommand(op, line), line);
		return reader.getMessages().subList(before, reader.getMessages().size()).stream().map(t -> t.getString()).toList();
	}

	/**
	 * The bender's element list as text, such as "[Water, Ice]".
	 */
	private static String elements(class_3222 player) {
		return Bender.getBender(player).plrData.elements.toString();
	}

	@Test
	void rootCountsSubBendings() {
		// The leading slash is accepted, as "/zalrero" shows; the count is 3.
		assertEquals(List.of("Sub-bendings registered: 3. Try /zalrero routes, status, grant or revoke."), run(op, "/zalrero", 1));
	}

	@Test
	void routesListHeaderAndUpgradesPerType() {
		assertEquals(List.of("Lava (from Earth) routes:", " - Lava Fist", " - Lava Hound", " - Lava Clones", " - Lava Burst"),
			run(op, "zalrero routes lava", 1));
		// 15 lines are three headers each followed by four routes: Ice at 0–4, Lava at 5–9,
		// Combustion at 10–14.
		List<String> all = run(op, "zalrero routes", 1);
		assertEquals(15, all.size());
		assertEquals(List.of("Ice (from Water) routes:", " - Ice Shard", " - Ice Wall", " - Ice Gauntlet", " - Ice Prison"), all.subList(0, 5));
		assertEquals("Combustion (from Fire) routes:", all.get(10));
		assertEquals(" - Cataclysm Zone", run(op, "zalrero routes combustion", 1).get(4));
	}

	@Test
	void statusTellsTheInspectedPlayer() {
		class_3222 alex = TestGame.player(0);
		TestGame.bender(alex, List.of("Water", "Ice"));
		// Status about another player sends nothing to op; the named player gets their lower-case
		// elements joined by ", ". With no name, op inspects itself and has no elements.
		assertEquals(List.of(), run(op, "zalrero status " + alex.getNameString(), 1));
		assertEquals("Your elements: water, ice", TestGame.lastMessage(alex));
		assertEquals(List.of("Your elements: "), run(op, "zalrero status", 1));
	}

	@Test
	void grantOutcomesInOrder() throws Exception {
		class_3222 alex = TestGame.player(0);
		String name = " " + alex.getNameString();
		// Granting Lava to a player without Earth reports the missing parent and still returns 1.
		assertEquals(List.of("Lava needs earth first."), run(alex, "zalrero grant lava" + name, 1));
		TestGame.bender(alex, List.of("Water"));
		assertEquals(List.of("Ice unlocked. Your elements: water, ice"), run(alex, "zalrero grant ice" + name, 1));
		assertEquals(List.of("You already have Ice."), run(alex, "zalrero grant ice" + name, 1));
		// parent checked before "already held"
		TestGame.bender(op, List.of("Combustion"));
		assertEquals(List.of("Combustion needs fire first."), run(op, "zalrero grant combustion", 1));
		// "not registered" checked first: the element lookup yields None
		withoutElement("Ice", () -> {
			assertEquals(List.of("Ice is not registered."), run(op, "zalrero grant ice", 1));
			// Revoke reports the same thing for alex, who does hold Ice.
			assertEquals(List.of("Ice is not registered."), run(alex, "zalrero revoke ice" + name, 1));
		});
		// None of the outcomes above changed either player's elements.
		assertEquals("[Combustion]", elements(op));
		assertEquals("[Water, Ice]", elements(alex));
	}

	@Test
	void revokeOutcomesWithoutParentCheck() {
		class_3222 alex = TestGame.player(0);
		String name = " " + alex.getNameString();
		TestGame.bender(alex, List.of("Earth", "Lava", "Fire"));
		// Revoking Lava does not touch Earth or Fire. Op can lose Ice without holding Water, so
		// revoke never asks for the parent.
		assertEquals(List.of("Lava removed. Your elements: earth, fire"), run(alex, "zalrero revoke lava" + name, 1));
		assertEquals(List.of("You do not have Lava."), run(alex, "zalrero revoke lava" + name, 1));
		TestGame.bender(op, List.of("Ice"));
		assertEquals(List.of("Ice removed. Your elements: "), run(op, "zalrero revoke ice", 1));
	}

	@Test
	void chiSetClampsWritesThenSyncs() {
		class_3222 alex = TestGame.player(0);
		Bender bender = Bender.getBender(alex);
		// ClientBender is shared by all tests, so its chi is saved here and put back in the
		// finally block.
		float clientChi = ClientBender.get().getChi();
		int syncs = bender.chiSyncCount;
		try {
			TestGame.asClient(alex, () -> {
				// One chi set writes the server bender, reaches the client bender, and raises
				// chiSyncCount by exactly one.
				assertEquals(List.of("Set the chi of " + alex.getNameString() + " to 40.0 / 100.0"), run(op, "chi set 40 " + alex.getNameString(), 1));
				assertEquals(40.0F, bender.plrData.chi);
				assertEquals(40.0F, ClientBender.get().getChi());
				assertEquals(syncs + 1, bender.chiSyncCount);
			});
		} finally {
			ClientBender.get().setChi(clientChi);
		}
		// 250 is clamped to the maximum, giving 100.0 / 100.0.
		assertEquals(List.of("Set the chi of " + alex.getNameString() + " to 100.0 / 100.0"), run(op, "chi set 250 " + alex.getNameString(), 1));
		assertEquals(100.0F, bender.plrData.chi);
	}

	@Test
	void levelTwoNeededForGrantRevokeAndChi() {
		class_3222 alex = TestGame.player(0);
		Bender bender = TestGame.bender(alex, List.of("Water", "Ice"));
		bender.plrData.chi = 30.0F;
		// At permission level 0, grant, revoke and chi set return 0 and change nothing. The root,
		// routes and status commands still return 1.
		for (String line : List.of("zalrero grant ice", "zalrero revoke ice", "chi set 90 " + alex.getNameString())) {
			assertEquals(0, server.runCommand(alex, line), line);
		}
		assertEquals("[Water, Ice]", elements(alex));
		assertEquals(30.0F, bender.plrData.chi);
		for (String line : List.of("zalrero", "zalrero routes ice", "zalrero status")) {
			assertEquals(1, server.runCommand(alex, line), line);
		}
	}

	@Test
	void errorsReachTheSourceAndChangeNothing() {
		class_3222 alex = TestGame.player(0);
		Bender bender = TestGame.bender(alex, List.of("Water"));
		bender.plrData.chi = 30.0F;
		TestGame.bender(op, List.of("Water"));
		assertEquals(List.of("No player was found"), run(op, "zalrero grant ice Nobody", 0));
		assertEquals(List.of("No player was found"), run(op, "chi set 10 Nobody", 0));
		assertEquals(List.of("No player was found"), run(op, "zalrero status Nobody", 0));
		// The chi argument has a minimum of 0, so -5 is refused before any chi is written.
		assertTrue(run(op, "chi set -5 " + alex.getNameString(), 0).get(0).startsWith("Float must not be less than 0.0, found -5.0"));
		// A missing argument and an unknown subcommand each give exactly one error message.
		assertEquals(1, run(op, "zalrero grant", 0).size());
		assertEquals(1, run(op, "zalrero bogus ice", 0).size());
		assertEquals("[Water]", elements(op));
		assertEquals(30.0F, bender.plrData.chi);
	}

	@Test
	void skillTreeCompleteNeedsElementAndEveryListedLeaf() {
		check((IceElement) IceElement.get(), List.of("Water", "Ice"), "iceShardMastery", "iceShardEfficiencyII", "iceDome",
			"iceWallEfficiencyI", "iceSpikesDamageII", "iceSpikesRangeII", "iceSpikesPierceI", "iceArmorEfficiencyI",
			"prisonFortress", "icePrisonEfficiencyI");
		check((LavaElement) LavaElement.get(), List.of("Earth", "Lava"), "lavaBurstMastery", "lavaFistMomentumI", "obsidianSkin",
			"lavaHoundPounceI", "lavaArmorMastery", "lavaCloneRadiusI", "lavaOrbRangeI", "lavaLaunchRangeI");
		check((CombustionElement) CombustionElement.get(), List.of("Fire", "Combustion"), "combustionBeamMastery",
			"combustionBeamDamageII", "shockwaveRadiusII", "shockwaveEfficiencyI", "volatileMarkRangeII", "volatileMarkMastery",
			"cataclysmZoneDurationI", "cataclysmZoneMastery");
	}

	/**
	 * Gives a new player the element, its parent and every leaf, and expects the tree to be
	 * complete. It then switches each leaf off alone and expects the tree to be incomplete,
	 * restoring the leaf before the next one. For Ice this makes ten incomplete checks, and a last
	 * one after the element itself is removed with all leaves still held.
	 */
	private static void check(Element element, List<String> elements, String... leaves) {
		Bender bender = TestGame.bender(TestGame.player(0), elements, leaves);
		assertTrue(complete(element, bender), element.getName());
		for (String leaf : leaves) {
			bender.plrData.upgrades.put(new Upgrade(leaf, 0), false);
			assertFalse(complete(element, bender), leaf);
			bender.plrData.upgrades.put(new Upgrade(leaf, 0), true);
		}
		bender.removeElement(element, false);
		assertFalse(complete(element, bender), "without " + element.getName());
	}

	/**
	 * Calls the element class's own isSkillTreeComplete; any element that is not Ice or Lava is
	 * cast to CombustionElement.
	 */
	private static boolean complete(Element element, Bender bender) {
		if (element instanceof IceElement ice) {
			return ice.isSkillTreeComplete(bender);
		}
		return element instanceof LavaElement lava ? lava.isSkillTreeComplete(bender) : ((CombustionElement) element).isSkillTreeComplete(bender);
	}

	@SuppressWarnings("unchecked")
	private static void withoutElement(String name, Runnable body) throws Exception {
		Field field = Element.class.getDeclaredField("ELEMENTS");
		field.setAccessible(true);
		Map<String, Element> registry = (Map<String, Element>) field.get(null);
		Map<String, Element> saved = new LinkedHashMap<>(registry);
		registry.remove(name);
		try {
			body.run();
		} finally {
			registry.clear();
			registry.putAll(saved);
		}
	}
}
