// Stand-in for Minecraft's ServerCommandSource (net.minecraft.server.command.ServerCommandSource), intermediary class_2168.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final class_3222 player;
    private final MinecraftServer server;

    public class_2168(class_3222 player) {
        this.player = player;
        this.server = player.getServer();
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public class_3222 method_44023() {
        return this.player;
    }

    public String getName() {
        return this.player == null ? "Server" : this.player.getNameString();
    }

    @Override
    public boolean method_9259(int level) {
        return this.player == null || this.player.hasPermissionLevel(level);
    }

    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        this.send(feedbackSupplier.get());
    }

    public void sendError(class_2561 message) {
        this.send(message);
    }

    private void send(class_2561 message) {
        if (this.player != null) {
            this.player.method_7353(message, false);
        } else if (MinecraftServer.OUTPUT != null) {
            MinecraftServer.OUTPUT.accept(this.getName(), message.getString());
        }
    }
}
