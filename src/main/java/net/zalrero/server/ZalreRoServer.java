/*
 * Dedicated-server entry point that only logs a startup message through ZalreRo.LOGGER.
 */
package net.zalrero.server;

import net.zalrero.ZalreRo;
import net.fabricmc.api.DedicatedServerModInitializer;

public final class ZalreRoServer implements DedicatedServerModInitializer {
    @Override
    public void onInitializeServer() {
        ZalreRo.LOGGER.info("Elemental: Reforged dedicated server initialized");
    }
}
