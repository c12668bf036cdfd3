// Stand-in for Fabric API's net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking: a send goes through the codec to the server receiver in this JVM.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().get(payload.method_56479().comp_2242());
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + payload.method_56479().comp_2242() + " has no registered play C2S type");
        }
        MinecraftServer server = MinecraftServer.getCurrent();
        class_310 client = class_310.method_1551();
        if (server == null || client.field_1724 == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        UUID uuid = client.field_1724.method_5667();
        class_3222 player = server.method_3760().method_14602(uuid);
        if (player == null) {
            throw new IllegalStateException("The server has no player with the client player's UUID " + uuid);
        }
        // The payload is encoded, decoded and handed to the server receiver at once on this
        // thread, where Fabric queues it on the connection for the server to handle later.
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        class_8710 received = codec.decode(buf);
        ServerPlayNetworking.receive(received, server, player);
    }
}
