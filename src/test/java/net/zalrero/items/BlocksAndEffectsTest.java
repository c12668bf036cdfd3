/*
 * Places the ice spikes block under a player and checks that its four boxes form both its outline
 * and its collision shape, and that one tick inside it costs health. It then checks that the mod's
 * registered group lists its items before the items of its blocks, with the ice scroll as icon.
 * Finally it checks that AbilityUtil's frostbite and scorch each apply a registered mod effect
 * together with a second effect, and that scorch also sets the player on fire.
 */
package net.zalrero.items;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;
import net.zalrero.TestGame;
import net.zalrero.ZalreRo;
import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.registry.ModBlocks;
import net.zalrero.registry.ModEffects;
import net.zalrero.registry.ModItems;
import org.junit.jupiter.api.Test;

class BlocksAndEffectsTest {
	@Test
	void iceSpikesHaveTheirFourBoxesAndHurtLivingEntitiesInside() {
		class_3222 p = ItemsTest.at(500.5, 0, 0.5);
		class_3218 w = p.getServerWorld();
		class_2338 pos = p.method_24515();
		w.method_8501(pos, ModBlocks.ICE_SPIKES.method_9564());
		class_2680 state = w.method_8320(pos);
		// The same list, in the same order, is expected for both shapes.
		List<class_238> boxes = List.of(box(1, 6, 7, 15, 9, 9), box(3, 5, 5, 13, 8, 7), box(3, 7, 9, 13, 10, 11), box(6, 6, 3, 10, 9, 13));
		assertEquals(boxes, state.getOutlineShape(w, pos).getBoundingBoxes());
		assertEquals(boxes, state.getCollisionShape(w, pos).getBoundingBoxes());
		// One tick standing in the block drops health from 20 to 18.5, under the damage source
		// named cactus.
		TestGame.tick(1);
		assertEquals(18.5F, p.getHealth());
		assertEquals("cactus", p.getLastDamageSource().getName());
	}

	/**
	 * Takes coordinates in sixteenths of a block, so box(1, 6, 7, 15, 9, 9) becomes 0.0625, 0.375,
	 * 0.4375 to 0.9375, 0.5625, 0.5625.
	 */
	private static class_238 box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new class_238(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
	}

	@Test
	void itemGroupListsItemsThenBlocksWithTheIceScrollIcon() {
		TestGame.server();
		class_1761 group = class_7923.field_44687.get(ZalreRo.id("elemental_reforged"));
		// The expected order is the three items, then the item of each of the five blocks.
		assertEquals(List.of(ModItems.ICE_SPEAR, ModItems.ICE_SCROLL, ModItems.LAVA_SCROLL, ModBlocks.GLACIAL_ICE.method_8389(),
						ModBlocks.CRYSTAL_FROST.method_8389(), ModBlocks.ICE_SPIKES.method_8389(), ModBlocks.MOLTEN_ROCK.method_8389(),
						ModBlocks.VOLCANIC_GLASS.method_8389()),
				group.getDisplayStacks().stream().map(class_1799::getItem).toList());
		assertSame(ModItems.ICE_SCROLL, group.getIcon().getItem());
		assertEquals("Ice, Lava and Combustion", group.getDisplayName().getString());
	}

	@Test
	void frostbiteAndScorchApplyTheirRegisteredHarmfulEffects() {
		TestGame.server();
		assertEquals(ModEffects.FROSTBITE.comp_349(), class_7923.field_41174.get(ZalreRo.id("frostbite")));
		assertEquals(ModEffects.SCORCHED.comp_349(), class_7923.field_41174.get(ZalreRo.id("scorched")));
		assertEquals(List.of(class_4081.field_18272, 0x7FDFFF, class_4081.field_18272, 0xFF6A1A),
				List.of(ModEffects.FROSTBITE.comp_349().getCategory(), ModEffects.FROSTBITE.comp_349().getColor(),
						ModEffects.SCORCHED.comp_349().getCategory(), ModEffects.SCORCHED.comp_349().getColor()));
		class_3222 p = ItemsTest.at(510.5, 0, 0.5);
		// Amplifier 5 gives frostbite amplifier 5 but the second effect only amplifier 3, both for
		// the full 90 ticks.
		AbilityUtil.frostbite(p, 90, 5);
		assertEquals(List.of(90, 5, 90, 3), effect(p, ModEffects.FROSTBITE, class_1294.field_5909));
		// At amplifier 1 the fire lasts 3 + 1 = 4 seconds, or 80 ticks, and the second effect
		// keeps amplifier 1.
		AbilityUtil.scorch(p, 80, 1);
		assertEquals(List.of(80, 1, 80, 1), effect(p, ModEffects.SCORCHED, class_1294.field_5911));
		assertEquals(80, p.getFireTicks(), "3 + amplifier seconds");
		class_3222 q = ItemsTest.at(520.5, 0, 0.5);
		// Amplifier 5 burns for 3 + 5 = 8 seconds, or 160 ticks, while the second effect gets
		// amplifier 2.
		AbilityUtil.scorch(q, 80, 5);
		assertEquals(List.of(80, 5, 80, 2), effect(q, ModEffects.SCORCHED, class_1294.field_5911));
		assertEquals(160, q.getFireTicks());
	}

	/**
	 * Returns the duration and amplifier of both effects, in that order; if either effect is
	 * absent, the call fails with a NullPointerException.
	 */
	private static List<Integer> effect(class_1309 e, class_6880<class_1291> first, class_6880<class_1291> second) {
		class_1293 a = e.getStatusEffect(first), b = e.getStatusEffect(second);
		return List.of(a.getDuration(), a.getAmplifier(), b.getDuration(), b.getAmplifier());
	}
}
