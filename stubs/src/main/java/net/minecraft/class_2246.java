// Stand-in for Minecraft's Blocks (net.minecraft.block.Blocks), intermediary class_2246; each block is registered with a block item.
package net.minecraft;

public final class class_2246 {
    /**
     * Only three blocks exist here; Minecraft's Blocks declares every vanilla block.
     */
    public static final class_2248 AIR = register("air", new class_2248(class_4970.class_2251.method_9637().replaceable()) {
        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.empty();
        }
    });
    public static final class_2248 STONE = register("stone", new class_2248(class_4970.class_2251.method_9637()
            .method_9629(1.5F, 6.0F).method_29292()));
    public static final class_2248 field_10092 = register("magma_block", new class_2248(class_4970.class_2251.method_9637()
            .method_9629(0.5F, 0.5F).method_9631(state -> 3).method_29292().method_9626(class_2498.NETHERRACK)));

    private class_2246() {
    }

    static void bootstrap() {
    }

    private static class_2248 register(String path, class_2248 block) {
        class_2960 id = class_2960.ofVanilla(path);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // In Minecraft, Blocks registers no items; Items does.
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        return block;
    }
}
