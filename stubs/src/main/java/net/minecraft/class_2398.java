// Stand-in for Minecraft's ParticleTypes (net.minecraft.particle.ParticleTypes), intermediary class_2398.
package net.minecraft;

public final class class_2398 {
    /**
     * Unlike Minecraft's, these types are not put in any registry.
     */
    public static final class_2400 field_11203 = of("poof");
    public static final class_2400 field_11207 = of("end_rod");
    public static final class_2400 field_11239 = of("lava");
    public static final class_2400 field_11240 = of("flame");
    public static final class_2400 field_11251 = of("smoke");
    public static final class_2400 field_28013 = of("snowflake");

    private class_2398() {
    }

    private static class_2400 of(String path) {
        return new class_2400(class_2960.ofVanilla(path));
    }
}
