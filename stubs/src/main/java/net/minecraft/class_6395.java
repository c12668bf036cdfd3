// Stand-in for Minecraft's ClampedModelPredicateProvider (net.minecraft.client.item.ClampedModelPredicateProvider), intermediary class_6395.
// method_27878 is the unclamped value; call() clamps it to 0..1.
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    float method_27878(class_1799 stack, class_1937 world, class_1309 entity, int seed);

    default float call(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        return Math.max(0.0f, Math.min(1.0f, method_27878(stack, world, entity, seed)));
    }
}
