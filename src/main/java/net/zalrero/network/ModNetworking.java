/*
 * Sets up the one client-to-server packet: its payload type and codec are registered for the play
 * phase, then a global receiver hands each payload to SetActiveElementC2SPacket.receive.
 */
package net.zalrero.network;

import net.zalrero.ZalreRo;
import net.zalrero.network.payload.SetActiveElementPayload;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class ModNetworking {
    private ModNetworking() {
    }

    public static void register() {
        // The ID and codec are registered before the receiver, so the receiver below names a
        // payload type that is already known.
        PayloadTypeRegistry.playC2S().register(SetActiveElementPayload.ID, SetActiveElementPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(
                SetActiveElementPayload.ID,
                (payload, context) -> context.server().execute(() -> SetActiveElementC2SPacket.receive(context.player(), payload))
        );

        ZalreRo.LOGGER.info("Registered networking");
    }
}
