// Stand-in for Minecraft's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity), intermediary class_3222.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public class_3218 getServerWorld() {
        return (class_3218) this.method_37908();
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        super.method_7353(message, overlay);
        // No packet is sent; the text goes to the OUTPUT hook, if set, with the player's name.
        if (MinecraftServer.OUTPUT != null) {
            MinecraftServer.OUTPUT.accept(this.getNameString(), message.getString());
        }
    }
}
