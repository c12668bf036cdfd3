/*
 * Tests the AbilityUtil helpers on a scene from IceAbilitiesTest: look targeting, tracked block
 * placement that remembers what each cell held, disc, column and arc shapes, and where a looked-at
 * block places. The caster stands at the scene's origin looking +Z.
 */
package net.zalrero.elements;

import static net.zalrero.elements.IceAbilitiesTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import dev.saperate.elementals.data.Bender;
import net.minecraft.*;
import net.zalrero.TestGame;
import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.registry.ModBlocks;
import org.junit.jupiter.api.Test;

class AbilityUtilTest {
	@Test
	void placementAndTargetingRules() {
		class_3222 caster = scene(0);
		Bender b = TestGame.bender(caster, List.of("Ice"));
		// The player at (2.5, 2.5) is closer than near at (0.5, 5.5) but off the look line, and
		// the one at 8.5 is farther ahead.
		at(TestGame.player(0), 2.5, 2.5);
		class_3222 near = at(TestGame.player(0), 0.5, 5.5);
		at(TestGame.player(0), 0.5, 8.5);
		assertSame(near, AbilityUtil.findLookTarget(b, 10).orElseThrow(), "nearest in the cone, not the closer one outside");

		class_2248 ice = ModBlocks.GLACIAL_ICE;
		Map<class_2338, class_2680> tracked = AbilityUtil.trackedMap();
		W.method_8501(pos(5, 0, 0), STONE);
		W.method_8501(pos(5, 1, 0), STONE);
		// Tracked placement refuses cells holding stone and records each cell it fills. Placing
		// again at (3, 0, 0) keeps the first recorded state, AIR, and the key order stays in
		// placement order.
		assertFalse(AbilityUtil.placeTracked(W, pos(5, 0, 0), ice, tracked));
		assertFalse(AbilityUtil.placeTrackedExact(W, pos(5, 1, 0), ice, tracked));
		assertTrue(AbilityUtil.placeTracked(W, pos(3, 0, 0), ice, tracked));
		assertTrue(AbilityUtil.placeTrackedExact(W, pos(4, 1, 0), ice, tracked));
		assertTrue(AbilityUtil.placeTrackedExact(W, pos(3, 0, 0), ice, tracked));
		assertEquals(List.of(pos(3, 0, 0), pos(4, 1, 0)), List.copyOf(tracked.keySet()));
		assertEquals(AIR, tracked.get(pos(3, 0, 0)), "the first original is kept");
		AbilityUtil.clearTracked(W, tracked);
		assertTrue(tracked.isEmpty() && block(3, 0, 0) == class_2246.AIR && block(4, 1, 0) == class_2246.AIR);

		// Radius 2 gives 13 ice blocks, the number of cells with x² + z² at most 4. A column of
		// height 0 places nothing.
		AbilityUtil.placeDisc(W, pos(0, 0, 10), ice, 2);
		AbilityUtil.placeColumn(W, pos(6, 0, 6), ice, 0);
		assertEquals(13, count(ice, 0, 10));
		assertEquals(class_2246.AIR, block(6, 0, 6));
		assertEquals(List.of(pos(1, 0, 0), pos(0, 0, 0), pos(-1, 0, 0), pos(-2, 0, 0)), AbilityUtil.forwardArc(pos(0, 0, 0), class_2350.SOUTH, 4, 1));

		// Looking level, the ray meets the side of the stone at (0, 1, 3) and places beside it.
		// Looking straight down meets the top of the floor and places on the cell above it.
		W.method_8501(pos(0, 1, 3), STONE);
		W.method_8501(pos(0, 0, 2), STONE);
		assertEquals(pos(0, 1, 2), AbilityUtil.lookPlacement(b, 10).orElseThrow(), "beside a side hit");
		caster.method_36457(90F);
		assertEquals(pos(0, 0, 0), AbilityUtil.lookPlacement(b, 10).orElseThrow(), "above a top-face hit");
		assertTrue(AbilityUtil.findLookTarget(b, 10).isEmpty(), "never the caster");
		// This class has no @AfterEach of its own, so IceAbilitiesTest's cleanup is called
		// directly.
		new IceAbilitiesTest().clean();
	}
}
