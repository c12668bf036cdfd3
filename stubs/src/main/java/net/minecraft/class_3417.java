// Stand-in for Minecraft's SoundEvents (net.minecraft.sound.SoundEvents), intermediary class_3417.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14575 = of("entity.wolf.growl");
    public static final class_3414 field_14576 = of("block.lava.pop");
    public static final class_3414 field_14702 = of("entity.firework_rocket.launch");
    public static final class_3414 field_14842 = of("entity.blaze.hurt");
    public static final class_3414 field_14917 = of("entity.firework_rocket.blast");
    public static final class_3414 field_14970 = of("entity.blaze.shoot");
    public static final class_6880<class_3414> field_15001 = reference("item.trident.throw");
    public static final class_3414 field_15013 = of("item.firecharge.use");
    public static final class_3414 field_15081 = of("block.glass.break");
    public static final class_3414 field_15102 = of("block.fire.extinguish");
    public static final class_6880.class_6883<class_3414> field_15152 = reference("entity.generic.explode");
    public static final class_3414 field_19198 = of("block.lava.extinguish");
    public static final class_3414 field_23116 = of("block.respawn_anchor.charge");
    public static final class_6880.class_6883<class_3414> field_23117 = reference("block.respawn_anchor.deplete");
    public static final class_3414 field_26944 = of("block.amethyst_cluster.hit");
    public static final class_3414 field_26980 = of("block.amethyst_block.chime");

    private class_3417() {
    }

    private static class_3414 of(String path) {
        // Built without registering, so unlike Minecraft's sound events, no registry holds these.
        return new class_3414(class_2960.ofVanilla(path));
    }

    private static class_6880.class_6883<class_3414> reference(String path) {
        // The reference pairs id and value directly, with no registry behind it.
        return new class_6880.class_6883<>(class_2960.ofVanilla(path), of(path));
    }
}
