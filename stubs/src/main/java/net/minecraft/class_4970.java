// Stand-in for Minecraft's AbstractBlock (net.minecraft.block.AbstractBlock), intermediary class_4970.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_4970.class_2251 settings;

    protected class_4970(class_4970.class_2251 settings) {
        this.settings = settings;
    }

    public class_4970.class_2251 getSettings() {
        return settings;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.fullCube();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Unlike Minecraft, which gives an empty collision shape for blocks whose settings turn
        // collision off, this stub always returns the outline shape, since its settings have no
        // such option.
        return method_9530(state, world, pos, context);
    }

    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    // Stand-in for AbstractBlock.Settings (intermediary class_4970.class_2251): every value set is kept.
    public static class class_2251 {
        private float hardness;
        private float resistance;
        private float slipperiness = 0.6F;
        private class_2498 sounds = class_2498.STONE;
        private ToIntFunction<class_2680> luminance = state -> 0;
        private boolean opaque = true;
        private boolean toolRequired;
        private boolean replaceable;
        private class_3619 pistonBehavior = class_3619.NORMAL;

        private class_2251() {
        }

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 from = block.settings, copy = new class_2251();
            copy.hardness = from.hardness;
            copy.resistance = from.resistance;
            copy.slipperiness = from.slipperiness;
            copy.sounds = from.sounds;
            copy.luminance = from.luminance;
            copy.opaque = from.opaque;
            copy.toolRequired = from.toolRequired;
            copy.replaceable = from.replaceable;
            copy.pistonBehavior = from.pistonBehavior;
            return copy;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public class_2251 method_9628(float slipperiness) {
            this.slipperiness = slipperiness;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            this.sounds = sounds;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        public class_2251 method_29292() {
            this.toolRequired = true;
            return this;
        }

        public class_2251 method_50012(class_3619 pistonBehavior) {
            this.pistonBehavior = pistonBehavior;
            return this;
        }

        public class_2251 replaceable() {
            this.replaceable = true;
            return this;
        }

        public float getHardness() {
            return hardness;
        }

        public float getResistance() {
            return resistance;
        }

        public float getSlipperiness() {
            return slipperiness;
        }

        public class_2498 getSoundGroup() {
            return sounds;
        }

        public ToIntFunction<class_2680> getLuminance() {
            return luminance;
        }

        public boolean isOpaque() {
            return opaque;
        }

        public boolean isToolRequired() {
            return toolRequired;
        }

        public boolean isReplaceable() {
            return replaceable;
        }

        public class_3619 getPistonBehavior() {
            return pistonBehavior;
        }
    }

    // Stand-in for AbstractBlock.AbstractBlockState (intermediary class_4970.class_4971): a block's state, asking the block for its hooks.
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 getBlock() {
            return block;
        }

        public boolean method_27852(class_2248 block) {
            return this.block == block;
        }

        public boolean method_26215() {
            // Only the block AIR counts as air in this stub; in Minecraft, cave air and void air
            // are air too.
            return block == class_2246.AIR;
        }

        public boolean method_45474() {
            return block.getSettings().isReplaceable();
        }

        public boolean method_26212(class_1922 world, class_2338 pos) {
            return block.getSettings().isOpaque() && getCollisionShape(world, pos).isFullCube();
        }

        public class_265 getOutlineShape(class_1922 world, class_2338 pos) {
            return block.method_9530((class_2680) this, world, pos, class_3726.absent());
        }

        public class_265 getCollisionShape(class_1922 world, class_2338 pos) {
            return block.method_9549((class_2680) this, world, pos, class_3726.absent());
        }

        @Override
        public String toString() {
            return "BlockState{" + class_7923.field_41175.getId(block) + "}";
        }
    }
}
