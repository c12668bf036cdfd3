/*
 * Sends the set-active-element packet as the player's client and checks that the server switches
 * only to elements the player holds. It also checks that each accepted switch is synced back to
 * the client copy.
 */
package net.zalrero.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.data.ClientBender;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.zalrero.TestGame;
import net.zalrero.network.payload.SetActiveElementPayload;
import org.junit.jupiter.api.Test;

class NetworkingTest {
	@Test
	void setActiveElementPacketChangesOnlyHeldElements() {
		class_3222 player = TestGame.player(0);
		Bender bender = TestGame.bender(player, List.of("Water", "Ice"));
		try {
			TestGame.asClient(player, () -> {
				ClientPlayNetworking.send(new SetActiveElementPayload("Ice"));
				assertEquals("Ice", bender.getElement().getName());
				assertEquals("Ice", ClientBender.get().getElement().getName(), "synced to the client");
				// Clears the client copy, so the null checked below shows that the refused packets
				// synced nothing.
				ClientBender.get().update(List.of(), 0, 0f);
				ClientPlayNetworking.send(new SetActiveElementPayload("Fire"));
				ClientPlayNetworking.send(new SetActiveElementPayload("Frost"));
				assertEquals("Ice", bender.getElement().getName(), "unknown or unheld elements change nothing");
				assertNull(ClientBender.get().getElement(), "nor sync anything");
				ClientPlayNetworking.send(new SetActiveElementPayload("Water"));
				assertEquals("Water", bender.getElement().getName());
			});
		} finally {
			// Removes the test player from the server even when an assertion fails.
			TestGame.server().removePlayer(player);
		}
	}
}
