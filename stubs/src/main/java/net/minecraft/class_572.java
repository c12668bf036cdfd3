// Stand-in for Minecraft's BipedEntityModel (net.minecraft.client.render.entity.model.BipedEntityModel), intermediary class_572.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    /**
     * Only the two arms are kept here; Minecraft's model also holds head, hat, body and legs.
     */
    public final class_630 field_3401;
    public final class_630 field_27433;

    public class_572(class_630 rightArm, class_630 leftArm) {
        this.field_3401 = rightArm;
        this.field_27433 = leftArm;
    }
}
