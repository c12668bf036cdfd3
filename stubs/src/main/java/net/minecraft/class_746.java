// Stand-in for Minecraft's ClientPlayerEntity (net.minecraft.client.network.ClientPlayerEntity), intermediary class_746.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_1937 world, String name) {
        super(world, name);
    }
}
