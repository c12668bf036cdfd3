// Stand-in for Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer, not obfuscated).
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
    public static BiConsumer<String, String> OUTPUT;
    private static MinecraftServer current;
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager;
    private boolean stopped;

    public MinecraftServer() {
        current = this;
        this.overworld = new class_3218(this, 0L);
        for (int x = -16; x < 16; x++) {
            for (int z = -16; z < 16; z++) {
                this.overworld.method_8501(new class_2338(x, -1, z), class_2246.STONE.method_9564());
            }
        }
        this.commandManager = new class_2170(class_2170.class_5364.DEDICATED, class_7157.of());
    }

    public static MinecraftServer getCurrent() {
        return current;
    }

    public class_3218 getOverworld() {
        return this.overworld;
    }

    public class_3324 method_3760() {
        return this.playerManager;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return this.commandManager.getDispatcher();
    }

    public class_3222 addPlayer(String name, int permissionLevel) {
        class_3222 player = new class_3222(this, this.overworld, name);
        player.setPermissionLevel(permissionLevel);
        player.method_5814(0.5, 0.0, 0.5);
        player.setOnGround(true);
        this.playerManager.addPlayer(player);
        this.overworld.method_8649(player);
        return player;
    }

    public void removePlayer(class_3222 player) {
        this.playerManager.removePlayer(player);
        this.overworld.removeEntity(player);
    }

    public int runCommand(class_3222 player, String line) {
        return this.commandManager.execute(new class_2168(player), line.trim());
    }

    /**
     * Runs the task at once on the calling thread; Minecraft's server queues it for its own thread
     * when called from elsewhere.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        this.overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        if (!this.stopped) {
            this.stopped = true;
            // Only SERVER_STOPPING fires; Fabric API's SERVER_STOPPED, which follows a real
            // shutdown, and world saving never happen here.
            ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        }
    }
}
