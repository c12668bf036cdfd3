// Stand-in for Minecraft's DamageSource (net.minecraft.entity.damage.DamageSource), intermediary class_1282.
package net.minecraft;

public class class_1282 {
    private final String name;

    /**
     * Drops source and attacker, which Minecraft keeps.
     */
    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "DamageSource (" + this.name + ")";
    }
}
