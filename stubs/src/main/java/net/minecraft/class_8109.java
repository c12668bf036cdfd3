// Stand-in for Minecraft's DamageSources (net.minecraft.entity.damage.DamageSources), intermediary class_8109.
package net.minecraft;

public class class_8109 {
    private final class_1282 cactus = new class_1282("cactus", null, null);
    private final class_1282 magic = new class_1282("magic", null, null);
    private final class_1282 onFire = new class_1282("onFire", null, null);

    public class_1282 method_48811(class_1297 source, class_1297 attacker) {
        return new class_1282("thrown", source, attacker);
    }

    public class_1282 method_48826() {
        return this.cactus;
    }

    public class_1282 method_48831() {
        return this.magic;
    }

    public class_1282 onFire() {
        return this.onFire;
    }
}
