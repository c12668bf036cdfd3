/*
 * Carries one element name from client to server; ID and CODEC are the values ModNetworking
 * registers and listens on.
 */
package net.zalrero.network.payload;

import net.zalrero.ZalreRo;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetActiveElementPayload(String elementName) implements class_8710 {
    public static final class_8710.class_9154<SetActiveElementPayload> ID = new class_8710.class_9154<>(ZalreRo.id("set_active_element"));
    /**
     * The codec writes elementName with field_48554 and reads it back through the record
     * constructor, so that one component is all the payload holds.
     */
    public static final class_9139<class_9129, SetActiveElementPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554,
            SetActiveElementPayload::elementName,
            SetActiveElementPayload::new
    );

    /**
     * Returns the shared ID, which ties every instance to the one registered type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
