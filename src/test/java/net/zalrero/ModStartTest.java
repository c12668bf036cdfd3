/*
 * Checks that the mod's entrypoints run and register their content. The first test starts the
 * shared game, which runs every main entrypoint once. It then looks up blocks, block items, entity
 * types, effects, elements, sub-bendings, commands and the client accessor mixin by id or name.
 * The second test finds the server and data generator entrypoints through the Fabric loader and
 * runs them.
 */
package net.zalrero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dev.saperate.elementals.data.ClientBender;
import dev.saperate.elementals.elements.Element;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1814;
import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_7923;
import net.zalrero.datagen.ZalreRoDataGenerator;
import net.zalrero.elements.SubBendingRegistry;
import net.zalrero.registry.ModItems;
import net.zalrero.mixin.client.ClientBenderAccessor;
import net.zalrero.server.ZalreRoServer;
import org.junit.jupiter.api.Test;

class ModStartTest {
	@Test
	void mainEntrypointRegistersEverything() {
		// Runs the main entrypoints once per JVM, so later lookups see everything they registered.
		TestGame.server();
		for (String name : List.of("glacial_ice", "crystal_frost", "molten_rock", "volcanic_glass", "ice_spikes")) {
			// Each name must exist in class_7923.field_41175. The entry with the same id in
			// field_41178 must be a class_1747 whose getBlock is that same value.
			class_2248 block = class_7923.field_41175.get(ZalreRo.id(name));
			assertNotNull(block, name);
			assertEquals(block, ((class_1747) class_7923.field_41178.get(ZalreRo.id(name))).getBlock());
		}
		class_2248 moltenRock = class_7923.field_41175.get(ZalreRo.id("molten_rock"));
		// Molten rock must need a tool, give luminance 12 in its default state, and have hardness
		// 2.2 and resistance 5. Its slipperiness and piston behaviour must equal those of
		// class_2246.field_10092.
		assertTrue(moltenRock.getSettings().isToolRequired(), "copied from the magma block");
		assertEquals(12, moltenRock.getSettings().getLuminance().applyAsInt(moltenRock.method_9564()));
		assertEquals(2.2F, moltenRock.getSettings().getHardness());
		assertEquals(5.0F, moltenRock.getSettings().getResistance());
		assertEquals(class_2498.field_22148, moltenRock.getSettings().getSoundGroup());
		assertEquals(class_2246.field_10092.getSettings().getSlipperiness(), moltenRock.getSettings().getSlipperiness());
		assertEquals(class_2246.field_10092.getSettings().getPistonBehavior(), moltenRock.getSettings().getPistonBehavior());
		assertEquals(class_1814.field_8907, ModItems.ICE_SPEAR.getSettings().getRarity());
		assertTrue(ModItems.ICE_SPEAR.getSettings().isFireproof());
		for (String name : List.of("ice_lance", "ice_gauntlet", "ice_scroll", "lava_scroll")) {
			assertTrue(class_7923.field_41178.containsId(ZalreRo.id(name)), name);
		}
		// Arguments are width, height, tracking range in blocks and tracked update rate; only
		// lava_clone uses rate 2.
		assertSize("ice_spike", 0.5F, 0.5F, 64, 1);
		assertSize("lava_construct", 2.4F, 1.8F, 96, 1);
		assertSize("lava_burst_projectile", 0.45F, 0.45F, 64, 1);
		assertSize("lava_clone", 0.7F, 1.95F, 64, 2);
		assertSize("combustion_beam_visual", 0.25F, 0.25F, 128, 1);
		assertSize("combustion_effect_visual", 0.25F, 0.25F, 128, 1);
		assertTrue(class_7923.field_41174.containsId(ZalreRo.id("frostbite")));
		assertTrue(class_7923.field_41174.containsId(ZalreRo.id("scorched")));
		assertTrue(class_7923.field_44687.containsId(ZalreRo.id("elemental_reforged")));
		for (String name : List.of("Ice", "Lava", "Combustion")) {
			assertEquals(name, Element.getElement(name).getName());
		}
		// values() must list the sub-bendings in the order Ice, Lava, Combustion.
		assertEquals(List.of(SubBendingRegistry.ICE, SubBendingRegistry.LAVA, SubBendingRegistry.COMBUSTION), List.copyOf(SubBendingRegistry.values()));
		assertNotNull(TestGame.server().getCommandDispatcher().getRoot().getChild("zalrero"));
		assertNotNull(TestGame.server().getCommandDispatcher().getRoot().getChild("chi"));
		// ClientBender only implements ClientBenderAccessor when the client mixins have been
		// applied.
		assertInstanceOf(ClientBenderAccessor.class, ClientBender.get(), "the client mixins are applied");
	}

	@Test
	void serverAndDataGeneratorEntrypointsRun() {
		List<DedicatedServerModInitializer> servers = FabricLoader.getInstance().getEntrypoints("server", DedicatedServerModInitializer.class);
		assertTrue(servers.stream().anyMatch(ZalreRoServer.class::isInstance));
		// Every server entrypoint found is run, not only ZalreRoServer.
		servers.forEach(DedicatedServerModInitializer::onInitializeServer);
		List<DataGeneratorEntrypoint> generators = FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
		// The mod's generator must be the first datagen entrypoint, and it is run against a new
		// FabricDataGenerator.
		assertInstanceOf(ZalreRoDataGenerator.class, generators.get(0));
		generators.get(0).onInitializeDataGenerator(new FabricDataGenerator());
	}

	private static void assertSize(String name, float width, float height, int range, int rate) {
		// Each assertion carries the entity type's name as its message, so a failure names the
		// type that differs.
		class_1299<?> type = class_7923.field_41177.get(ZalreRo.id(name));
		assertEquals(range, FabricEntityTypeBuilder.getTrackRangeBlocks(type), name);
		assertEquals(rate, FabricEntityTypeBuilder.getTrackedUpdateRate(type), name);
		assertEquals(width, type.getDimensions().width, name);
		assertEquals(height, type.getDimensions().height, name);
	}
}
