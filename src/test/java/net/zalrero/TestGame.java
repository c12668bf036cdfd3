package net.zalrero;

import java.util.List;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.Upgrade;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * The game the tests share: the main entrypoints run once per JVM, as the loader runs them.
 */
public final class TestGame {
	private static MinecraftServer server;
	private static int players;
	private static boolean client;

	private TestGame() {
	}

	public static synchronized MinecraftServer server() {
		if (server == null) {
			for (ModInitializer initializer : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
				initializer.onInitialize();
			}
			server = new MinecraftServer();
		}
		return server;
	}

	/** Runs the client entrypoints once per JVM, after the main ones, as the loader runs them. */
	public static synchronized void client() {
		if (!client) {
			client = true;
			server();
			for (ClientModInitializer initializer : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
				initializer.onInitializeClient();
			}
		}
	}

	/** A new online player with a unique name, standing on the floor at (0.5, 0, 0.5). */
	public static class_3222 player(int permissionLevel) {
		return server().addPlayer("Player" + (++players), permissionLevel);
	}

	/** A bender holding the named elements (the first one active) and upgrades. */
	public static Bender bender(class_3222 player, List<String> elements, String... upgrades) {
		Bender bender = Bender.getBender(player);
		for (String element : elements) {
			bender.addElement(Element.getElement(element), true);
		}
		if (!elements.isEmpty()) {
			bender.setElement(Element.getElement(elements.get(0)), true);
		}
		upgrade(bender, upgrades);
		return bender;
	}

	/** Unlocks the named upgrades for the bender. */
	public static void upgrade(Bender bender, String... upgrades) {
		for (String upgrade : upgrades) {
			bender.plrData.upgrades.put(new Upgrade(upgrade, 0), true);
		}
	}

	/** Runs the body with the client's local player standing for the server player, then puts the previous one back. */
	public static void asClient(class_3222 player, Runnable body) {
		class_310 client = class_310.method_1551();
		class_746 previous = client.field_1724;
		client.field_1724 = new class_746(class_1937.createClientWorld(), player.getNameString());
		try {
			body.run();
		} finally {
			client.field_1724 = previous;
		}
	}

	public static String lastMessage(class_3222 player) {
		List<class_2561> messages = player.getMessages();
		return messages.isEmpty() ? null : messages.get(messages.size() - 1).getString();
	}

	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server().tick();
		}
	}
}
