// Stand-in for Minecraft's PlayerEntityModel (net.minecraft.client.render.entity.model.PlayerEntityModel), intermediary class_591.
// Arms pivot where the player model's shoulders are: right (-5, 2, 0), left (5, 2, 0), in 1/16 block (y 2.5 for the slim arms).
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    public class_591() {
        this(false);
    }

    public class_591(boolean thinArms) {
        super(new class_630(-5.0f, thinArms ? 2.5f : 2.0f, 0.0f), new class_630(5.0f, thinArms ? 2.5f : 2.0f, 0.0f));
    }
}
