/*
 * Mod entry point for the common side. On initialization it warns if the "elementals" mod is
 * absent, then runs each registry's register() in a fixed sequence and logs completion. It also
 * provides id(), which the rest of the mod uses to namespace its ids under MOD_ID.
 */
package net.zalrero;

import net.zalrero.commands.ZalreRoCommand;
import net.zalrero.elements.SubBendingRegistry;
import net.zalrero.gameplay.ReforgedGameplay;
import net.zalrero.integration.ElementalsIntegration;
import net.zalrero.network.ModNetworking;
import net.zalrero.registry.ModBlocks;
import net.zalrero.registry.ModEffects;
import net.zalrero.registry.ModEntities;
import net.zalrero.registry.ModItemGroups;
import net.zalrero.registry.ModItems;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ZalreRo implements ModInitializer {
	/**
	 * MOD_ID serves both as the logger name and as the namespace that id() applies.
	 */
	public static final String MOD_ID = "zalrero";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// A missing dependency only produces a warning; initialization carries on and every
		// registration below still runs.
		if (!FabricLoader.getInstance().isModLoaded("elementals")) {
			LOGGER.warn("Elementals is not loaded. Elemental: Reforged requires it for gameplay integration.");
		}

		// Each register() runs once, in this sequence, inside the single onInitialize call, so a
		// later call can rely on earlier ones having finished.
		SubBendingRegistry.register();
		ModEffects.register();
		ModEntities.register();
		ModBlocks.register();
		ReforgedGameplay.register();
		ElementalsIntegration.register();
		ModItems.register();
		ModNetworking.register();
		ModItemGroups.register();
		ZalreRoCommand.register();

		LOGGER.info("Elemental: Reforged initialized");
	}

	/**
	 * Every mod id uses MOD_ID as namespace, so id("held") becomes "zalrero:held".
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
