/*
 * Exposes ClientBender's private elements list to client code; UpgradeTreeScreenMixin casts
 * ClientBender.get() to this interface to find an element's index in that list.
 */
package net.zalrero.mixin.client;

import dev.saperate.elementals.data.ClientBender;
import dev.saperate.elementals.elements.Element;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(ClientBender.class)
public interface ClientBenderAccessor {
    @Accessor("elements")
    ArrayList<Element> zalrero$getElements();
}
