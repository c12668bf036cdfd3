// Stand-in for Minecraft's PlayerEntityRenderer (net.minecraft.client.render.entity.PlayerEntityRenderer), intermediary class_1007.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    private static final class_2960 STEVE = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");
    private static final class_2960 ALEX = class_2960.method_60655("minecraft", "textures/entity/player/slim/alex.png");
    private final boolean slim;

    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>(slim), 0.5f);
        this.slim = slim;
    }

    /**
     * Ignores the player, unlike Minecraft, which returns that player's skin.
     */
    @Override
    public class_2960 method_3931(class_742 player) {
        return slim ? ALEX : STEVE;
    }
}
