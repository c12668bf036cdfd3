/*
 * Checks the ability numbers, chi charges and GUI drawing that the mod imposes on the Elementals
 * abilities, overlay and upgrade tree screen. Ability checks call onCall, onTick or tick on one
 * bender and read the values each ability records (lastRange, lastDuration and so on) or the chi
 * spent, measured by cost. GUI checks render into a fresh class_332 and compare the textures,
 * texts and tooltips it collected. The subtree button checks run inside TestGame.asClient so that
 * the client bender and the server bender move together.
 */
package net.zalrero;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.data.ClientBender;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.air.AbilityAirSuffocate;
import dev.saperate.elementals.elements.blood.AbilityBlood4;
import dev.saperate.elementals.elements.blood.AbilityBloodControl;
import dev.saperate.elementals.elements.earth.AbilityEarthTrap;
import dev.saperate.elementals.elements.lightning.AbilityLightningEMP;
import dev.saperate.elementals.elements.lightning.AbilityLightningStorm;
import dev.saperate.elementals.elements.metal.AbilityMetalBind;
import dev.saperate.elementals.elements.metal.AbilityMetalLance;
import dev.saperate.elementals.elements.water.AbilityWaterSuffocate;
import dev.saperate.elementals.entities.metal.MetalCableEntity;
import dev.saperate.elementals.gui.ChiHudOverlay;
import dev.saperate.elementals.gui.UpgradeTreeScreen;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_332.DrawnText;
import net.minecraft.class_332.DrawnTexture;
import net.minecraft.class_3222;
import net.zalrero.ZalreRo;
import net.zalrero.mixin.client.ClientBenderAccessor;
import org.junit.jupiter.api.Test;

class MixinsTest {
	/**
	 * Looks up a registered element by its display name, such as "Water".
	 */
	private static Element el(String name) {
		return Element.getElement(name);
	}

	/**
	 * Sets chi to exactly 100 first, so the result is the chi spent by the action alone. For
	 * example, a tick that leaves 99.65 gives 0.35. Any chi the action gains shows as a negative
	 * cost.
	 */
	private static float cost(Bender b, Runnable action) {
		b.plrData.chi = 100;
		action.run();
		return 100 - b.plrData.chi;
	}

	@Test
	void balanceChangesReplaceElementalsNumbers() {
		// Each test player starts at (0.5, 0, 0.5). Here the victim is moved 3 blocks along +Z
		// from p, inside the ranges checked below.
		class_3222 p = TestGame.player(0), victim = TestGame.player(0);
		p.method_5814(-12.5, 0, -14.5);
		victim.method_5814(-12.5, 0, -11.5);
		Bender b = TestGame.bender(p, List.of("Air"));
		var air = (AbilityAirSuffocate) el("Air").getBindableAbility(0);
		air.onCall(b, 0);
		assertEquals(10.0, air.lastRange);
		assertEquals(0.35f, cost(b, () -> air.onTick(b)), 1e-4f);
		assertEquals(12.0, air.lastBreakRange);
		var water = (AbilityWaterSuffocate) el("Water").getBindableAbility(0);
		// The current ability is cleared before each new ability is called, so the calls do not
		// meet the one before.
		b.setCurrAbility(null);
		water.onCall(b, 0);
		assertEquals(9, water.lastRange);
		assertEquals(0.35f, cost(b, () -> water.onTick(b)), 1e-4f);
		assertEquals(12.0, water.lastBreakRange);
		// The range upgrade lifts water suffocation from 9 to 12.
		TestGame.upgrade(b, "waterSuffocateRange");
		water.onCall(b, 0);
		assertEquals(12, water.lastRange);
		// Blood paralysis costs 60, then 45 after efficiency I, then 35 after efficiency II.
		var blood4 = (AbilityBlood4) el("Water").getBindableAbility(2);
		assertEquals(60f, cost(b, () -> blood4.onCall(b, 0)), 1e-4f);
		assertEquals(70, blood4.lastDuration);
		TestGame.upgrade(b, "bloodParalysisEfficiencyI");
		assertEquals(45f, cost(b, () -> blood4.onCall(b, 0)), 1e-4f);
		TestGame.upgrade(b, "bloodParalysisEfficiencyII");
		assertEquals(35f, cost(b, () -> blood4.onCall(b, 0)), 1e-4f);
		// An anonymous class_1309 placed 2.5 blocks ahead of p; with it spawned, the recorded
		// paralysis duration is 80 rather than the 70 seen above.
		class_1309 mob = new class_1309(class_1299.PLAYER, p.method_37908()) {
		};
		mob.method_5814(-12.5, 0, -12);
		p.method_37908().method_8649(mob);
		blood4.onCall(b, 0);
		assertEquals(80, blood4.lastDuration);
		mob.method_31472();
		var trap = (AbilityEarthTrap) el("Earth").getBindableAbility(0);
		b.setCurrAbility(null);
		assertEquals(10f, cost(b, () -> trap.onCall(b, 0)), 1e-4f);
		assertEquals(0.40f, cost(b, () -> trap.onTick(b)), 1e-4f);
		assertEquals(45, trap.lastHoldDuration);
		var emp = (AbilityLightningEMP) el("Fire").getBindableAbility(0);
		float health = victim.getHealth();
		// The victim, 3 blocks ahead, loses 3 health from the EMP call, which costs 30.
		assertEquals(30f, cost(b, () -> emp.onCall(b, 0)), 1e-4f);
		assertEquals(3f, health - victim.getHealth(), 1e-4f);
		var control = (AbilityBloodControl) el("Water").getBindableAbility(1);
		b.setCurrAbility(null);
		control.onCall(b, 0);
		assertEquals(30.0, control.lastRange);
		assertEquals(0.55f, cost(b, () -> control.onTick(b)), 1e-4f);
		// Two increments from 29 stop at 30, the lastRange just recorded.
		control.distance = 29;
		control.incrementDistance();
		control.incrementDistance();
		assertEquals(30, control.distance);
		b.setCurrAbility(null);
		var storm = (AbilityLightningStorm) el("Fire").getBindableAbility(1);
		storm.onCall(b, 0);
		b.tick();
		// duration, interval and radius are read from the storm's background state. After the
		// upgrade and one more tick, the same state object shows 350, so the tick refreshes it in
		// place.
		var state = (AbilityLightningStorm.StormState) b.getBackgroundAbilityData(storm);
		assertEquals(List.of(200, 14, 18), List.of(state.duration, state.interval, state.radius));
		TestGame.upgrade(b, "lightningStormDuration");
		b.tick();
		assertEquals(350, state.duration);
		// Takes the storm out of the background so that the later ticks in this test do not run
		// it.
		b.removeAbilityFromBackground(storm);
		var lance = (AbilityMetalLance) el("Earth").getBindableAbility(2);
		assertEquals(25f, cost(b, () -> lance.onCall(b, 0)), 1e-4f);
		// The victim is moved to 1.5 blocks behind p before the lance's left click records its
		// range and speed.
		victim.method_5814(-12.5, 0, -16);
		lance.onLeftClick(b, true);
		assertEquals(75.0, lance.lastRange);
		assertEquals(3f, lance.lastSpeed);
	}

	@Test
	void metalBindChargesChiOnCallAndEachBackgroundTick() {
		Bender b = TestGame.bender(TestGame.player(0), List.of("Earth"));
		var bind = (AbilityMetalBind) el("Earth").getBindableAbility(1);
		// With only 5 chi the call ends with no current ability and nothing in the background. At
		// 100 chi, the next call charges 12.
		b.plrData.chi = 5;
		b.setCurrAbility(bind);
		bind.onCall(b, 0);
		assertNull(b.getCurrAbility());
		assertFalse(b.isAbilityInBackground(bind), "the original call did nothing");
		assertEquals(12f, cost(b, () -> bind.onCall(b, 0)), 1e-4f);
		var cable = (MetalCableEntity) b.getBackgroundAbilityData(bind);
		// A call while the cable is in the background charges nothing and releases that cable.
		assertEquals(0f, cost(b, () -> bind.onCall(b, 0)), "no charge while in the background");
		assertTrue(cable.isRemoved(), "the original call let the cable go");
		// A fresh call puts a new cable in the background, so it is read again.
		bind.onCall(b, 0);
		cable = (MetalCableEntity) b.getBackgroundAbilityData(bind);
		int ticks = bind.backgroundTicks;
		// Each background tick costs 0.18 and advances backgroundTicks by one.
		assertEquals(0.18f, cost(b, b::tick), 1e-4f);
		assertEquals(ticks + 1, bind.backgroundTicks);
		// With 0.1 chi, below the 0.18 a tick costs, the tick drops the cable and the ability. It
		// charges nothing and does not advance backgroundTicks.
		b.plrData.chi = 0.1f;
		b.tick();
		assertTrue(cable.isRemoved());
		assertFalse(b.isAbilityInBackground(bind));
		assertEquals(ticks + 1, bind.backgroundTicks, "the original tick did nothing");
		assertEquals(0.1f, b.plrData.chi);
	}

	@Test
	void chiOverlayIsDrawnWhateverTheThreshold() {
		// At full chi the overlay still draws one texture and the text "100/100".
		ClientBender.get().setChi(100);
		class_332 ctx = new class_332();
		new ChiHudOverlay().onHudRender(ctx, 0f);
		assertEquals(1, ctx.getDrawnTextures().size());
		assertEquals("100/100", ctx.getDrawnTexts().get(0).text());
	}

	@Test
	void upgradeTreeScreenLayoutAndSubtreeButton() throws ReflectiveOperationException {
		ClientBender.get().update(List.of(el("Air")), 0, 100);
		UpgradeTreeScreen screen = new UpgradeTreeScreen();
		// textureSize is private, so it is read by reflection after the screen is set up with Air.
		screen.method_25426();
		Field texture = UpgradeTreeScreen.class.getDeclaredField("textureSize");
		texture.setAccessible(true);
		assertEquals(58.0, texture.getDouble(screen));
		ClientBender.get().update(List.of(el("Water")), 0, 100);
		class_332 ctx = new class_332();
		// Rendered for Water with the mouse at (410, 430), which lies inside the 44-wide subtree
		// button drawn at (405, 424). That is why a tooltip appears.
		screen.method_25394(ctx, 410, 430, 0f);
		List<DrawnTexture> drawn = ctx.getDrawnTextures();
		assertTrue(drawn.contains(new DrawnTexture(UpgradeTreeScreen.TILE_TEXTURE, 403, 242, 48, 48)));
		// The root tile is at y 242, and its first child's button is 138 lower.
		assertEquals(242 + 138, screen.upgradeButtons.get(el("Water").root.children[0]).y);
		assertTrue(drawn.stream().anyMatch(t -> t.texture().equals(UpgradeTreeScreen.PATH_TEXTURE) && t.width() == 4));
		assertEquals(new DrawnText("Water", 10, 10, el("Water").getColor()), ctx.getDrawnTexts().get(0));
		// The two last textures are the locked button and its 20-wide icon, inset by (44 - 20) / 2
		// = 12 on each axis.
		assertEquals(List.of(new DrawnTexture(ZalreRo.id("textures/gui/subtree_button_locked.png"), 405, 424, 44, 44),
				new DrawnTexture(ZalreRo.id("textures/gui/subtree_ice.png"), 417, 436, 20, 20)), drawn.subList(drawn.size() - 2, drawn.size()));
		assertEquals(List.of("Ice tree", "Not unlocked yet"), ctx.getTooltips().get(0).lines());
		List<DrawnText> texts = ctx.getDrawnTexts();
		// The last five texts are the four ability lines, 10 apart from y 406 to 436, followed by
		// the hint at 448.
		assertEquals(List.of(new DrawnText("Ability 1: Water Suffocate", 10, 406, 14216436), new DrawnText("Ability 2: Blood Control", 10, 416, 14216436),
				new DrawnText("Ability 3: Blood Paralysis", 10, 426, 14216436), new DrawnText("Ability 4: -", 10, 436, 14216436),
				new DrawnText("Click the button below to switch trees", 10, 448, 12112089)), texts.subList(texts.size() - 5, texts.size()));
		// Owning both Water and Ice gives the unlocked button texture; with the mouse at (0, 0)
		// there is no tooltip.
		ClientBender.get().update(List.of(el("Water"), el("Ice")), 0, 100);
		screen.method_25394(ctx = new class_332(), 0, 0, 0f);
		assertTrue(ctx.getDrawnTextures().contains(new DrawnTexture(ZalreRo.id("textures/gui/subtree_button.png"), 405, 424, 44, 44)));
		assertTrue(ctx.getTooltips().isEmpty());
		// With Air no subtree texture is drawn, even with the mouse over the button's spot.
		ClientBender.get().update(List.of(el("Air")), 0, 100);
		screen.method_25394(ctx = new class_332(), 410, 430, 0f);
		assertTrue(ctx.getDrawnTextures().stream().noneMatch(t -> t.texture().getPath().contains("subtree")));
	}

	@Test
	void subtreeButtonSwitchesToAnOwnedPairOnly() {
		class_3222 p = TestGame.player(0);
		UpgradeTreeScreen screen = new UpgradeTreeScreen();
		// asClient lets the screen act on the same bender that the server side holds, and the
		// accessor shows that the client bender lists both owned elements.
		TestGame.asClient(p, () -> {
			Bender b = TestGame.bender(p, List.of("Water", "Ice"));
			assertEquals(List.of(el("Water"), el("Ice")), ((ClientBenderAccessor) ClientBender.get()).zalrero$getElements());
			screen.method_25426();
			screen.method_25394(new class_332(), 0, 0, 0f);
			// Only a left click on the button switches; a right click there and a left click at
			// (0, 0) both return false and leave Water active.
			assertFalse(screen.method_25402(410, 430, 1), "a right click falls through");
			assertFalse(screen.method_25402(0, 0, 0));
			assertEquals(el("Water"), ClientBender.get().getElement());
			// The switch reaches both the client bender and the server bender b.
			assertTrue(screen.method_25402(410, 430, 0));
			assertEquals(el("Ice"), ClientBender.get().getElement());
			assertEquals(el("Ice"), b.getElement());
			// (404, 243) falls inside the root tile drawn at (403, 242), so the click is handled
			// as a tile click.
			assertTrue(screen.method_25402(404, 243, 0));
			assertEquals(el("Water").root, screen.lastClicked, "a tile click reaches the screen");
		});
		class_3222 p2 = TestGame.player(0);
		TestGame.asClient(p2, () -> {
			Bender b2 = TestGame.bender(p2, List.of("Earth"));
			// The same screen is reused, so lastClicked is cleared first to make the assertNull
			// below prove that no tile was hit.
			screen.lastClicked = null;
			// A player holding only Earth gets a handled click, no tile click, the "Lava is
			// locked." message, and no change of element.
			assertTrue(screen.method_25402(410, 430, 0));
			assertNull(screen.lastClicked);
			assertEquals("Lava is locked.", class_310.method_1551().field_1724.getMessages().get(0).getString());
			assertEquals(el("Earth"), ClientBender.get().getElement());
			assertEquals(el("Earth"), b2.getElement());
		});
	}
}
