/*
 * Checks the mod's client side after one client start: the ice spikes render layer, the extra
 * gauntlet model, the held predicate, every entity renderer and the gauntlet drawn on both player
 * models. Rendering goes into recording vertex consumers, and the tests count vertices, 24 per box
 * (six faces of four), or compare their positions and colours. draw is the shared path for
 * entities: it builds the registered renderer, checks its texture, renders one frame and returns
 * the vertices of its only layer.
 */
package net.zalrero.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoadingPluginManager;
import net.minecraft.RecordedVertexConsumer;
import net.minecraft.RecordedVertexConsumer.Vertex;
import net.minecraft.RecordedVertexConsumerProvider;
import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_5272;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.minecraft.class_6395;
import net.minecraft.class_746;
import net.minecraft.class_897;
import net.zalrero.TestGame;
import net.zalrero.ZalreRo;
import net.zalrero.entities.CombustionBeamVisualEntity;
import net.zalrero.entities.CombustionEffectVisualEntity;
import net.zalrero.entities.IceLanceEntity;
import net.zalrero.entities.LavaBurstProjectileEntity;
import net.zalrero.entities.LavaCloneEntity;
import net.zalrero.entities.LavaConstructEntity;
import net.zalrero.registry.ModBlocks;
import net.zalrero.registry.ModEntities;
import net.zalrero.registry.ModItems;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {
	/**
	 * One client world shared by every test in the class.
	 */
	private static final class_1937 WORLD = class_1937.createClientWorld();
	private static final String ICE = "textures/item/ice_spike_model.png", LAVA = "textures/block/molten_rock.png", BEAM = "textures/entity/combustion_beam.png";

	@BeforeAll
	static void boot() {
		TestGame.client();
	}

	@Test
	void clientStartRegistersLayerModelAndHeldPredicate() {
		assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.getBlockLayer(ModBlocks.ICE_SPIKES));
		assertTrue(ModelLoadingPluginManager.getExtraModels().contains(ZalreRo.id("item/ice_gauntlet")));
		// The predicate gives 1 only when the given stack is the very instance in the entity's
		// hand; each case below breaks one of those conditions.
		class_6395 held = class_5272.get(ModItems.ICE_SPEAR, ZalreRo.id("held"));
		class_746 player = new class_746(WORLD, "Holder");
		class_1799 stack = new class_1799(ModItems.ICE_SPEAR, 1);
		player.setStackInHand(class_1268.MAIN_HAND, stack);
		assertEquals(1.0F, held.method_27878(stack, WORLD, player, 0));
		assertEquals(0.0F, held.method_27878(stack.copy(), WORLD, player, 0), "an equal but other stack");
		assertEquals(0.0F, held.method_27878(stack, WORLD, null, 0), "no entity");
		player.setStackInHand(class_1268.MAIN_HAND, new class_1799(ModItems.ICE_LANCE, 1));
		assertEquals(0.0F, held.method_27878(stack, WORLD, player, 0), "another item in hand");
	}

	@Test
	void entityRenderersDrawTheirEntities() {
		class_746 owner = new class_746(WORLD, "Caster");
		IceLanceEntity lance = new IceLanceEntity(WORLD, owner);
		// The lance is launched along (1, 1, 0) at speed 1.5, so the renderer turns its boxes 45
		// degrees between x and y.
		lance.launch(1, 1, 0, 1.5F);
		List<Vertex> v = draw(ModEntities.ICE_LANCE, lance, 1, ICE, true).getVertices();
		// Five boxes of 24 vertices; the third box, vertices 48 to 71, is the tip.
		assertEquals(5 * 24, v.size());
		// the tip box sits on the lance's axis at 0.775, turned along the flight (1, 1, 0), scaled 1.08 across
		float[] tip = centre(v.subList(48, 72));
		// 0.775 × 1.08 / √2 ≈ 0.592 on both x and y, which is the tip's distance split evenly
		// along the 45-degree flight.
		assertEquals(0.775 * 1.08 / Math.sqrt(2), tip[0], 1e-3);
		assertEquals(0.775 * 1.08 / Math.sqrt(2), tip[1], 1e-3);
		assertEquals(0, tip[2], 0.011);

		List<Vertex> fist = draw(ModEntities.LAVA_CONSTRUCT, new LavaConstructEntity(WORLD, owner, LavaConstructEntity.FIST, 6, 0.5, 40, 1), 0, LAVA, false).getVertices();
		List<Vertex> big = draw(ModEntities.LAVA_CONSTRUCT, new LavaConstructEntity(WORLD, owner, LavaConstructEntity.FIST, 6, 0.5, 40, 2), 0, LAVA, false).getVertices();
		assertEquals(14 * 24, fist.size());
		// The last constructor argument scales the model: at 2 the sixth vertex sits twice as far
		// out in x and z as at 1.
		assertEquals(2 * fist.get(5).x, big.get(5).x, 1e-5);
		assertEquals(2 * fist.get(5).z, big.get(5).z, 1e-5);
		assertEquals(23 * 24, draw(ModEntities.LAVA_CONSTRUCT, new LavaConstructEntity(WORLD, owner, LavaConstructEntity.HOUND, 6, 0.5, 40, 1), 0, LAVA, false).size());
		class_243 zero = new class_243(0, 0, 0);
		assertEquals(3 * 24, draw(ModEntities.LAVA_BURST_PROJECTILE, new LavaBurstProjectileEntity(WORLD, owner, zero, new class_243(1, 0, 0), 4, 1), 0, LAVA, false).size());
		assertEquals(8 * 24, draw(ModEntities.LAVA_CLONE, new LavaCloneEntity(WORLD, owner, 4, 100), 0, LAVA, false).size());

		CombustionBeamVisualEntity beam = new CombustionBeamVisualEntity(WORLD, zero, new class_243(0, 0, 4), 0.5F);
		// Age 3 with tick delta 0.5 fixes the point in the fade, giving the halo alpha 39 and the
		// core 117, three times as much.
		beam.field_6012 = 3;
		List<Vertex> b = draw(ModEntities.COMBUSTION_BEAM_VISUAL, beam, 0.5F, BEAM, false).getVertices();
		assertEquals(4, b.subList(0, 24).stream().mapToDouble(x -> x.z).max().getAsDouble(), 1e-5, "the halo runs out to the length");
		assertEquals(4.35, b.stream().mapToDouble(x -> x.z).max().getAsDouble(), 1e-5, "the core pokes out past it");
		assertEquals(39, b.get(0).alpha, "halo at a third of the fade");
		assertEquals(117, b.get(24).alpha);

		// boxes per kind at intensity 1: charge, explosion, shockwave, mark, cataclysm, unknown kind (explosion)
		int[] boxes = {8, 125, 122, 73, 115, 125};
		int[] kinds = {0, 1, 2, 3, 4, 9};
		for (int i = 0; i < kinds.length; i++) {
			CombustionEffectVisualEntity effect = new CombustionEffectVisualEntity(WORLD, 0, 0, 0, kinds[i], 2, 1);
			assertEquals(boxes[i] * 24, draw(ModEntities.COMBUSTION_EFFECT_VISUAL, effect, 0, BEAM, false).size(), "kind " + kinds[i]);
		}
	}

	@Test
	void lavaBoxEmitsSixFacesOfFourInTheCallersColourFacingOutEvenWithReversedCorners() {
		for (int zSign : new int[] {1, -1}) {
			RecordedVertexConsumer out = new RecordedVertexConsumer();
			// Corners run from (-1, -2, -3) to (1, 2, 3), with z swapped in the second pass; the
			// light is 77 and the colour 10, 20, 30, 40.
			LavaRenderUtil.box(new class_4587(), out, 77, -1, -2, -3 * zSign, 1, 2, 3 * zSign, 10, 20, 30, 40);
			assertEquals(24, out.size());
			Set<String> normals = new HashSet<>();
			for (int f = 0; f < 6; f++) {
				Set<String> corners = new HashSet<>();
				List<Vertex> quad = out.getVertices().subList(f * 4, f * 4 + 4);
				Vertex n = quad.get(0);
				normals.add(n.normalX + "," + n.normalY + "," + n.normalZ);
				for (Vertex v : quad) {
					assertEquals(List.of(10, 20, 30, 40, 77), List.of(v.red, v.green, v.blue, v.alpha, v.light));
					assertEquals(List.of(n.normalX, n.normalY, n.normalZ), List.of(v.normalX, v.normalY, v.normalZ));
					// on the face its normal points out of, away from the centre (the origin)
					assertEquals(Math.abs(n.normalX) + 2 * Math.abs(n.normalY) + 3 * Math.abs(n.normalZ), v.x * n.normalX + v.y * n.normalY + v.z * n.normalZ, 1e-6);
					corners.add(v.x + "," + v.y + "," + v.z);
				}
				assertEquals(4, corners.size());
				Vertex a = quad.get(0), b = quad.get(1), c = quad.get(2);
				// The cross product of the first two edges points along the normal, so each quad
				// winds counter-clockwise seen from outside, whichever way the corners were given.
				assertTrue(new Vector3f(b.x - a.x, b.y - a.y, b.z - a.z).cross(c.x - b.x, c.y - b.y, c.z - b.z)
						.dot(n.normalX, n.normalY, n.normalZ) > 0, "wound with its normal, face " + f + ", z sign " + zSign);
			}
			assertEquals(6, normals.size());
		}
	}

	@Test
	void gauntletIsDrawnOnTheArmOfEachHandHoldingIt() {
		Map<String, class_1007> renderers = class_5619.reloadPlayerRenderers(new class_5617.class_5618());
		// Both player model kinds get the gauntlet.
		assertEquals(Set.of("wide", "slim"), renderers.keySet());
		for (class_1007 renderer : renderers.values()) {
			class_746 player = new class_746(WORLD, "Wearer");
			assertEquals(List.of(0, 0), arms(renderer, player));
			player.setStackInHand(class_1268.MAIN_HAND, new class_1799(ModItems.ICE_SPEAR, 1));
			// A gauntlet is 16 boxes of 24 vertices, and the main hand maps to the right arm.
			assertEquals(List.of(16 * 24, 0), arms(renderer, player), "main hand: the right arm");
			player.setStackInHand(class_1268.OFF_HAND, new class_1799(ModItems.ICE_SPEAR, 1));
			assertEquals(List.of(16 * 24, 16 * 24), arms(renderer, player));
			// Replacing the main-hand gauntlet leaves only the off-hand one, on the left arm.
			player.setStackInHand(class_1268.MAIN_HAND, new class_1799(ModItems.ICE_LANCE, 1));
			assertEquals(List.of(0, 16 * 24), arms(renderer, player), "off hand: the left arm");
		}
	}

	/** Gauntlet vertices on the right arm (x < 0 in model space) and on the left one. */
	private static List<Integer> arms(class_1007 renderer, class_746 player) {
		RecordedVertexConsumerProvider out = new RecordedVertexConsumerProvider();
		renderer.method_3936(player, 0, 1, new class_4587(), out, 0xF000F0);
		// No vertices means nothing was drawn, so zeros are returned without looking up the
		// gauntlet's layer.
		if (out.getVertexCount() == 0) {
			return List.of(0, 0);
		}
		List<Vertex> v = out.get(class_1921.method_23576(ZalreRo.id(ICE))).getVertices();
		int right = (int) v.stream().filter(x -> x.x < 0).count();
		return List.of(right, v.size() - right);
	}

	private static <T extends class_1297> RecordedVertexConsumer draw(class_1299<T> type, T entity, float tickDelta, String texture, boolean cutout) {
		class_897<T> renderer = EntityRendererRegistry.get(type).create(new class_5617.class_5618());
		assertEquals(ZalreRo.id(texture), renderer.method_3931(entity));
		RecordedVertexConsumerProvider out = new RecordedVertexConsumerProvider();
		class_4587 matrices = new class_4587();
		renderer.method_3936(entity, entity.method_36454(), tickDelta, matrices, out, 0xF000F0);
		// An empty matrix stack after rendering shows that every push was matched by a pop.
		assertTrue(matrices.isEmpty());
		// The lance uses the cutout layer and the rest the other one; exactly that one layer may
		// have been drawn into.
		class_1921 layer = cutout ? class_1921.method_23576(ZalreRo.id(texture)) : class_1921.method_23580(ZalreRo.id(texture));
		assertEquals(Set.of(layer), out.getLayers());
		return out.get(layer);
	}

	private static float[] centre(List<Vertex> vertices) {
		float[] c = new float[3];
		for (Vertex v : vertices) {
			// Each vertex adds its share straight to the mean, so no separate sum is kept.
			c[0] += v.x / vertices.size();
			c[1] += v.y / vertices.size();
			c[2] += v.z / vertices.size();
		}
		return c;
	}
}
