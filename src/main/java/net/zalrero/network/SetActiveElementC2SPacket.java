/*
 * Handles a request to switch a player's active element: it looks up the player's Bender and the
 * named Element, and changes the element only when both exist and the bender already has it.
 */
package net.zalrero.network;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Element;

import net.zalrero.ZalreRo;
import net.zalrero.network.payload.SetActiveElementPayload;
import net.minecraft.class_3222;

public final class SetActiveElementC2SPacket {
    private SetActiveElementC2SPacket() {
    }

    public static void receive(class_3222 player, SetActiveElementPayload payload) {
        Bender bender = Bender.getBender(player);
        Element element = Element.getElement(payload.elementName());

        // Unknown names, players with no Bender and elements the bender lacks all stop here, with
        // a debug log and no change.
        if (bender == null || element == null || !bender.hasElement(element)) {
            ZalreRo.LOGGER.debug("Ignored active element request '{}' from {}", payload.elementName(), player.method_5477().getString());
            return;
        }

        bender.setElement(element, true);
    }
}
