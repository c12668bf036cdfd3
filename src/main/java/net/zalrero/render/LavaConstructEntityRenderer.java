/*
 * Draws a LavaConstructEntity on the client as a group of coloured boxes, all using one texture.
 * method_3936 rotates by the interpolated yaw, applies getVisualScale, and gets a single consumer
 * for TEXTURE. It then calls renderHound for the HOUND variant and renderFist for the rest. Each
 * helper adds its own animated transforms, driven by animTime, before its LavaRenderUtil.box
 * calls. All of this runs inside the poseStack scope that method_22903 opens and method_22909
 * closes.
 */
package net.zalrero.render;

import net.zalrero.ZalreRo;
import net.zalrero.entities.LavaConstructEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public final class LavaConstructEntityRenderer extends class_897<LavaConstructEntity> {
    /**
     * method_3931 also returns TEXTURE, so the drawn boxes and that method's result always name
     * the same image.
     */
    private static final class_2960 TEXTURE = ZalreRo.id("textures/block/molten_rock.png");

    public LavaConstructEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.9F;
    }

    @Override
    public void method_3936(LavaConstructEntity entity, float yaw, float partialTick, class_4587 poseStack,
            class_4597 buffer, int packedLight) {
        // method_22903 is paired with method_22909 below, so the rotation, scale and helper
        // transforms stay local to this entity and are undone before super.method_3936 runs.
        poseStack.method_22903();
        float interpolatedYaw = class_3532.method_16439(partialTick, entity.field_5982, entity.method_36454());
        // A half turn of 180 degrees is added to the yaw before it is applied about
        // class_7833.field_40716.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(interpolatedYaw + 180.0F));
        float visualScale = entity.getVisualScale();
        poseStack.method_22905(visualScale, visualScale, visualScale);
        // Every box call in both helpers uses this one consumer, so all parts share TEXTURE and
        // the same render type from class_1921.method_23580.
        class_4588 consumer = buffer.getBuffer(class_1921.method_23580(TEXTURE));
        // Any variant but HOUND draws the fist.
        if (entity.getVariant() == LavaConstructEntity.HOUND) {
            // animTime adds partialTick to entity.field_6012 so that motion advances between
            // ticks. renderHound also receives the entity so it can read its velocity.
            renderHound(poseStack, consumer, packedLight, entity, entity.field_6012 + partialTick);
        } else {
            renderFist(poseStack, consumer, packedLight, entity.field_6012 + partialTick);
        }
        poseStack.method_22909();
        super.method_3936(entity, yaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public class_2960 method_3931(LavaConstructEntity entity) {
        return TEXTURE;
    }

    private static void renderFist(class_4587 poseStack, class_4588 consumer, int packedLight, float animTime) {
        // punch feeds the z shift and all three scale axes. At punch 0 the x and y scales are both
        // 1.72. At punch 1, x becomes 1.72*1.045≈1.797 while y becomes 1.72*0.982≈1.689, so the
        // fist widens as it flattens.
        float punch = class_3532.method_15374(animTime * 0.55F);
        float pulse = 1.0F + punch * 0.045F;
        poseStack.method_46416(0.0F, class_3532.method_15374(animTime * 0.32F) * 0.025F, -class_3532.method_15379(punch) * 0.045F);
        poseStack.method_22905(1.72F * pulse, 1.72F * (1.0F - punch * 0.018F), 1.72F * (1.0F + class_3532.method_15379(punch) * 0.055F));

        // Each call passes six coordinates followed by four values from 0 to 255.
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.52F, -0.28F, -0.78F, 0.52F, 0.42F, 0.28F, 178, 44, 22, 238);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.43F, -0.18F, -0.92F, 0.43F, 0.34F, -0.55F, 255, 88, 14, 245);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.62F, -0.05F, -0.58F, -0.34F, 0.58F, 0.12F, 255, 134, 26, 248);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.25F, -0.08F, -0.64F, 0.02F, 0.64F, 0.16F, 255, 190, 48, 248);
        LavaRenderUtil.box(poseStack, consumer, packedLight, 0.12F, -0.08F, -0.60F, 0.39F, 0.60F, 0.14F, 255, 126, 24, 248);
        LavaRenderUtil.box(poseStack, consumer, packedLight, 0.49F, -0.03F, -0.50F, 0.72F, 0.46F, 0.08F, 214, 54, 20, 240);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.58F, -0.42F, -0.15F, -0.22F, 0.08F, 0.43F, 255, 214, 72, 230);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.34F, -0.50F, 0.18F, 0.35F, 0.16F, 0.92F, 118, 30, 22, 238);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.44F, -0.34F, 0.78F, 0.45F, 0.24F, 1.28F, 74, 24, 20, 225);

        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.47F, 0.43F, -0.48F, 0.44F, 0.54F, 0.14F, 255, 224, 82, 225);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.10F, -0.50F, -0.44F, 0.04F, 0.44F, -0.36F, 255, 232, 96, 235);
        LavaRenderUtil.box(poseStack, consumer, packedLight, 0.28F, -0.24F, -0.12F, 0.38F, 0.34F, -0.04F, 255, 228, 88, 225);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.42F, -0.10F, 0.34F, -0.30F, 0.12F, 1.18F, 255, 98, 18, 210);
        LavaRenderUtil.box(poseStack, consumer, packedLight, 0.24F, -0.08F, 0.44F, 0.36F, 0.14F, 1.10F, 255, 116, 22, 210);
    }

    private static void renderHound(class_4587 poseStack, class_4588 consumer, int packedLight, LavaConstructEntity entity, float animTime) {
        double velocityX = entity.method_18798().field_1352;
        double velocityZ = entity.method_18798().field_1350;
        // Only velocityX and velocityZ count, so vertical motion does not change the gait. For
        // example, 0.3 and 0.4 give a speed of 0.5, and times 1.7 that is 0.85 before method_15363
        // is applied with 0.12 and 1.0.
        float move = class_3532.method_15363((float) Math.sqrt(velocityX * velocityX + velocityZ * velocityZ) * 1.7F, 0.12F, 1.0F);
        // The stride rate is 0.28 + move*0.72. A move of 1.0 gives a rate of 1.0, and a move of
        // 0.12 gives 0.3664.
        float stride = animTime * (0.28F + move * 0.72F);
        // frontLeft and rearRight share the argument stride, while frontRight and rearLeft share
        // stride + PI, so diagonal leg pairs move together. Rear offsets use 0.065 against 0.075
        // for the front, and every offset is multiplied by move.
        float frontLeft = class_3532.method_15374(stride) * 0.075F * move;
        float frontRight = class_3532.method_15374(stride + (float) Math.PI) * 0.075F * move;
        float rearLeft = class_3532.method_15374(stride + (float) Math.PI) * 0.065F * move;
        float rearRight = class_3532.method_15374(stride) * 0.065F * move;
        float bodyBob = class_3532.method_15379(class_3532.method_15374(stride)) * 0.026F * move;
        float headBob = class_3532.method_15374(stride + 0.6F) * 0.025F * move;
        float tailSway = class_3532.method_15374(stride * 0.75F) * 0.080F * move;
        // flamePulse ignores move, so the flame boxes keep the same animation whatever the speed.
        float flamePulse = 1.0F + class_3532.method_15374(animTime * 0.48F) * 0.10F;

        // bodyBob is applied before the 1.5 scale, so the whole hound shifts by bodyBob itself
        // rather than 1.5 times it.
        poseStack.method_46416(0.0F, bodyBob, 0.0F);
        poseStack.method_22905(1.50F, 1.50F, 1.50F);

        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.42F, -0.10F, -0.60F, 0.42F, 0.50F, 0.74F, 178, 48, 22, 238);
        // headBob shifts the y values of the head boxes and the two small boxes after them. The
        // pair drawn at x between 0.22 and 0.50 on either side stay fixed.
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.34F, 0.18F + headBob, -0.98F, 0.34F, 0.76F + headBob, -0.48F, 236, 72, 18, 245);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.24F, 0.08F + headBob, -1.32F, 0.24F, 0.48F + headBob, -0.92F, 122, 30, 20, 240);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.18F, -0.04F + headBob, -1.46F, 0.18F, 0.24F + headBob, -1.18F, 255, 118, 18, 235);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.50F, 0.58F, -0.90F, -0.22F, 1.02F, -0.58F, 255, 182, 42, 238);
        LavaRenderUtil.box(poseStack, consumer, packedLight, 0.22F, 0.58F, -0.90F, 0.50F, 1.02F, -0.58F, 255, 182, 42, 238);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.16F, 0.42F + headBob, -1.32F, -0.06F, 0.52F + headBob, -1.34F, 255, 238, 94, 255);
        LavaRenderUtil.box(poseStack, consumer, packedLight, 0.06F, 0.42F + headBob, -1.32F, 0.16F, 0.52F + headBob, -1.34F, 255, 238, 94, 255);

        // Flame box tops grow with flamePulse. At a flamePulse of 1.0 this first top is 0.72+0.06
        // = 0.78.
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.18F, 0.50F, -0.42F, 0.18F, 0.72F + flamePulse * 0.06F, -0.12F, 255, 205, 54, 220);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.16F, 0.50F, 0.02F, 0.16F, 0.76F + flamePulse * 0.08F, 0.32F, 255, 142, 26, 220);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.14F, 0.44F, 0.44F, 0.14F, 0.68F + flamePulse * 0.05F, 0.72F, 255, 206, 62, 220);

        // A leg offset is added to both y values of its box, so the box moves without changing
        // height. The second group below adds the same offsets to its boxes.
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.60F, -0.78F + frontLeft, -0.42F, -0.32F, -0.02F + frontLeft, -0.08F, 95, 28, 20, 238);
        LavaRenderUtil.box(poseStack, consumer, packedLight, 0.32F, -0.78F + frontRight, -0.42F, 0.60F, -0.02F + frontRight, -0.08F, 95, 28, 20, 238);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.52F, -0.78F + rearLeft, 0.28F, -0.24F, -0.02F + rearLeft, 0.62F, 95, 28, 20, 238);
        LavaRenderUtil.box(poseStack, consumer, packedLight, 0.24F, -0.78F + rearRight, 0.28F, 0.52F, -0.02F + rearRight, 0.62F, 95, 28, 20, 238);

        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.66F, -0.88F + frontLeft, -0.50F, -0.26F, -0.72F + frontLeft, -0.02F, 255, 98, 16, 228);
        LavaRenderUtil.box(poseStack, consumer, packedLight, 0.26F, -0.88F + frontRight, -0.50F, 0.66F, -0.72F + frontRight, -0.02F, 255, 98, 16, 228);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.58F, -0.88F + rearLeft, 0.20F, -0.18F, -0.72F + rearLeft, 0.68F, 255, 98, 16, 228);
        LavaRenderUtil.box(poseStack, consumer, packedLight, 0.18F, -0.88F + rearRight, 0.20F, 0.58F, -0.72F + rearRight, 0.68F, 255, 98, 16, 228);

        // tailSway shifts both x values. The next box uses 1.35 times the sway, so a sway of 0.08
        // moves it 0.108.
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.13F + tailSway, 0.12F, 0.66F, 0.13F + tailSway, 0.34F, 1.28F, 255, 122, 24, 230);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.10F + tailSway * 1.35F, 0.32F, 1.12F, 0.10F + tailSway * 1.35F, 0.62F, 1.48F, 255, 190, 42, 225);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.40F, 0.00F, -0.54F, 0.40F, 0.08F, 0.62F, 255, 226, 80, 215);
        LavaRenderUtil.box(poseStack, consumer, packedLight, -0.24F, 0.18F, -0.92F, 0.24F, 0.28F, -0.50F, 255, 232, 88, 220);
    }
}
