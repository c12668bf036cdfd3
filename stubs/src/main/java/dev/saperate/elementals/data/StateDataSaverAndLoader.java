// Stand-in for the Elementals mod's saved server state (dev.saperate.elementals.data.StateDataSaverAndLoader).
package dev.saperate.elementals.data;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_18;
import net.minecraft.server.MinecraftServer;

public class StateDataSaverAndLoader extends class_18 {
    private static final Map<MinecraftServer, StateDataSaverAndLoader> STATES = new WeakHashMap<>();

    public static synchronized StateDataSaverAndLoader getServerState(MinecraftServer server) {
        return STATES.computeIfAbsent(server, s -> new StateDataSaverAndLoader());
    }
}
