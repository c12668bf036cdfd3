// Stand-in for Minecraft's ServerCommandSource (net.minecraft.server.command.ServerCommandSource), intermediary class_2168.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    public static final SimpleCommandExceptionType REQUIRES_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public MinecraftServer getServer() {
        return this.player.getServer();
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (this.player == null) {
            throw REQUIRES_PLAYER.create();
        }
        return this.player;
    }

    @Override
    public boolean method_9259(int level) {
        return this.player.hasPermissionLevel(level);
    }

    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        // broadcastToOps is ignored here; Minecraft's sendFeedback also relays the message to
        // operators when it is true.
        this.player.method_7353(feedbackSupplier.get(), false);
    }

    public void sendError(class_2561 message) {
        this.player.method_7353(message, false);
    }
}
