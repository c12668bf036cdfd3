// Stand-in for Minecraft's dedicated server start (net.minecraft.server.Main): entrypoints, one world, one operator (further arguments: other online players), commands from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        for (ModInitializer init : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            init.onInitialize();
        }
        for (DedicatedServerModInitializer init : FabricLoader.getInstance().getEntrypoints("server", DedicatedServerModInitializer.class)) {
            init.onInitializeServer();
        }
        MinecraftServer.OUTPUT = (name, text) -> System.out.println("[" + name + "] " + text);
        MinecraftServer server = new MinecraftServer();
        class_3222 player = server.addPlayer(args.length > 0 ? args[0] : "Player", 4);
        for (int i = 1; i < args.length; i++) {
            server.addPlayer(args[i], 0);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            String[] words = line.trim().split("\\s+");
            // Time advances only by input: tick N, with N of one to six digits, runs N ticks, and
            // any other line runs as a command plus one tick; Minecraft's server ticks on a clock
            // instead.
            if (words.length == 2 && words[0].equals("tick") && words[1].matches("\\d{1,6}")) {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.tick();
                }
                continue;
            }
            server.runCommand(player, line);
            server.tick();
        }
        server.stop();
        System.out.flush();
        System.exit(0);
    }
}
