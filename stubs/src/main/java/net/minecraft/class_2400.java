// Stand-in for Minecraft's SimpleParticleType (net.minecraft.particle.SimpleParticleType), intermediary class_2400.
package net.minecraft;

public final class class_2400 implements class_2394 {
    private final class_2960 id;

    public class_2400(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Particle{" + id + "}";
    }
}
