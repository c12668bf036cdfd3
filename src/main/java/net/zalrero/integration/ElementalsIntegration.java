/*
 * Creates the Ice, Lava and Combustion elements and keeps them in public static fields for other
 * code to read. Only the first call to register() builds the instances and logs.
 */
package net.zalrero.integration;

import dev.saperate.elementals.elements.Element;

import net.zalrero.ZalreRo;
import net.zalrero.elements.combustion.CombustionElement;
import net.zalrero.elements.ice.IceElement;
import net.zalrero.elements.lava.LavaElement;

public final class ElementalsIntegration {
	private static boolean registered;

	public static Element iceElement;
	public static Element lavaElement;
	public static Element combustionElement;

	private ElementalsIntegration() {
	}

	public static void register() {
		// Later calls return here, so the static fields keep the instances made by the first call.
		if (registered) return;

		iceElement = new IceElement();
		lavaElement = new LavaElement();
		combustionElement = new CombustionElement();

		registered = true;
		ZalreRo.LOGGER.info("Registered Ice, Lava and Combustion with Elementals");
	}

}
