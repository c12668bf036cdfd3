/*
 * Draws a short-lived fire beam for a CombustionBeamVisualEntity from layered LavaRenderUtil.box
 * calls, all into one buffer built from TEXTURE. method_3936 derives a fade from the entity's
 * field_6012 plus tickDelta over 7 units, and a width and halo from the entity's charge. It then
 * rotates the frame by interpolated yaw and negated pitch, so that local z runs along the beam
 * from 0 to getLength(). Three helpers then add cross bands, a two-strand spiral and an end burst
 * in that same frame. Each helper sizes its pieces from the length, width, charge and alpha it is
 * handed.
 */
package net.zalrero.render;

import net.zalrero.ZalreRo;
import net.zalrero.entities.CombustionBeamVisualEntity;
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
public final class CombustionBeamVisualEntityRenderer extends class_897<CombustionBeamVisualEntity> {
    private static final class_2960 TEXTURE = ZalreRo.id("textures/entity/combustion_beam.png");

    public CombustionBeamVisualEntityRenderer(class_5617.class_5618 context) {
        super(context);
        field_4673 = 0f;
    }

    @Override
    public void method_3936(CombustionBeamVisualEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        float charge = entity.getCharge();
        // life climbs linearly from 0 to 1 as field_6012 plus tickDelta goes from 0 to 7, and is
        // held at 1 after that; e.g. 3 + 0.5 gives 0.5, so fade is 0.5 and alpha below is
        // (int)(0.5 * 235) = 117.
        float life = class_3532.method_15363((entity.field_6012 + tickDelta) / 7.0f, 0.0f, 1.0f);
        float fade = 1.0f - life;
        float length = entity.getLength();
        float interpolatedYaw = class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454());
        float interpolatedPitch = class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455());
        // Raising charge to the 1.25 power keeps width small at low charge; charge 0 gives width
        // 0.022 and halo 0.022 * 2.6 = 0.0572, while charge 1 gives width 0.442 and halo 0.442 *
        // 4.6 = 2.0332.
        float charged = (float) Math.pow(charge, 1.25f);
        float width = 0.022f + charged * 0.42f;
        float halo = width * (2.6f + charge * 2.0f);
        int alpha = class_3532.method_15340((int) (fade * 235.0f), 0, 235);

        matrices.method_22903();
        // Yaw and then negated pitch are applied before any box, so every later coordinate is in
        // the beam's own frame with z along its length.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(interpolatedYaw));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-interpolatedPitch));

        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
        // The outer halo runs from z 0 to length, and its alpha floor of 30 keeps it drawn even
        // when alpha reaches 0. The two core boxes after it start slightly behind the origin and
        // run past length by 0.22 and 0.35, with the narrower one reaching furthest at both ends.
        LavaRenderUtil.box(matrices, consumer, 0xF000F0, -halo, -halo, 0.0f, halo, halo, length, 255, 75, 22, Math.max(30, alpha / 3));
        LavaRenderUtil.box(matrices, consumer, 0xF000F0, -width, -width, -0.08f, width, width, length + 0.22f, 255, 231, 88, alpha);
        LavaRenderUtil.box(matrices, consumer, 0xF000F0, -width * 0.45f, -width * 0.45f, -0.14f, width * 0.45f, width * 0.45f, length + 0.35f, 255, 255, 210, alpha);
        drawCrossBands(matrices, consumer, length, width, charge, alpha);
        drawSpiralRibs(matrices, consumer, length, width, charge, alpha);
        drawImpact(matrices, consumer, length, width, charge, alpha);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    private static void drawCrossBands(class_4587 matrices, class_4588 consumer, float length, float width, float charge, int alpha) {
        // Band count grows with charge in whole steps: charge 0.55 gives 2 + 5 = 7 bands.
        int bands = 2 + (int) (charge * 10.0f);
        for (int i = 0; i < bands; i++) {
            // Dividing by bands + 1 keeps bands off both ends; with length 8 and 7 bands, z is 1,
            // 2, ... 7.
            float z = length * (i + 1.0f) / (bands + 1.0f);
            // Odd-indexed bands reach 0.55 width further out, so neighbouring bands alternate in
            // size. The two boxes per band are the same slab with x and y extents swapped, forming
            // a cross 0.05 deep in z.
            float pulse = width * (1.35f + charge * 1.35f + (i % 2) * 0.55f);
            LavaRenderUtil.box(matrices, consumer, 0xF000F0, -pulse, -width * 0.32f, z - 0.025f, pulse, width * 0.32f, z + 0.025f, 255, 156, 38, Math.max(24, alpha / 2));
            LavaRenderUtil.box(matrices, consumer, 0xF000F0, -width * 0.32f, -pulse, z - 0.025f, width * 0.32f, pulse, z + 0.025f, 255, 156, 38, Math.max(24, alpha / 2));
        }
    }

    private static void drawSpiralRibs(class_4587 matrices, class_4588 consumer, float length, float width, float charge, int alpha) {
        // Charge 1 gives 10 + 18 = 28 ribs. progress puts each rib at the centre of its slice of
        // the length, so no rib sits at either end.
        int ribs = 10 + (int) (charge * 18.0f);
        float orbit = width * (1.7f + charge * 1.25f);
        // bead never drops below 0.018; width * 0.22 only exceeds it once width passes about
        // 0.082, so a charge-0 beam of width 0.022 uses 0.018.
        float bead = Math.max(0.018f, width * 0.22f);
        for (int i = 0; i < ribs; i++) {
            float progress = (i + 0.5f) / ribs;
            // The spiral turns once over the length at charge 0, and three times at charge 1 (360
            // + 720 degrees).
            float angle = progress * (360.0f + charge * 720.0f);
            float z = length * progress;
            // The second side is offset 180 degrees, giving two strands on opposite sides of the
            // beam with different colour values.
            for (int side = 0; side < 2; side++) {
                float sideAngle = angle + side * 180.0f;
                double radians = Math.toRadians(sideAngle);
                float x = class_3532.method_15362((float) radians) * orbit;
                float y = class_3532.method_15374((float) radians) * orbit;
                matrices.method_22903();
                matrices.method_46416(x, y, z);
                // Each bead is turned by its own angle about field_40718, so its long 1.8x extent
                // keeps the same orientation relative to its position on the spiral.
                matrices.method_22907(class_7833.field_40718.rotationDegrees(sideAngle));
                LavaRenderUtil.box(matrices, consumer, 0xF000F0, -bead * 1.8f, -bead, -bead, bead * 1.8f, bead, bead, 255, side == 0 ? 218 : 92, side == 0 ? 68 : 24, Math.max(25, alpha / 2));
                matrices.method_22909();
            }
        }
    }

    private static void drawImpact(class_4587 matrices, class_4588 consumer, float length, float width, float charge, int alpha) {
        // blast grows from 0.11 at charge 0 to 0.11 + 1.2 = 1.31 at charge 1.
        float charged = (float) Math.pow(charge, 1.2f);
        float blast = 0.11f + charged * 1.2f;
        // Two thin slabs, 0.1 deep around z = length and with x and y extents swapped, form a
        // cross; the box after them is a squarer, deeper core at 0.42 blast.
        LavaRenderUtil.box(matrices, consumer, 0xF000F0, -blast, -blast * 0.22f, length - 0.05f, blast, blast * 0.22f, length + 0.05f, 255, 96, 22, Math.max(45, alpha / 2));
        LavaRenderUtil.box(matrices, consumer, 0xF000F0, -blast * 0.22f, -blast, length - 0.05f, blast * 0.22f, blast, length + 0.05f, 255, 96, 22, Math.max(45, alpha / 2));
        LavaRenderUtil.box(matrices, consumer, 0xF000F0, -blast * 0.42f, -blast * 0.42f, length - 0.09f, blast * 0.42f, blast * 0.42f, length + 0.09f, 255, 226, 72, alpha);
        // The spoke count 4 + (int)(charge * 6) is recomputed identically in the condition and in
        // the angle step; charge 1 gives 10 spokes 36 degrees apart. Each spoke runs from -0.08 to
        // 1.12 blast on one side only, so rotating it fans the spokes around the beam's end.
        for (int i = 0; i < 4 + (int) (charge * 6.0f); i++) {
            matrices.method_22903();
            matrices.method_46416(0.0f, 0.0f, length);
            matrices.method_22907(class_7833.field_40718.rotationDegrees(i * (360.0f / (4 + (int) (charge * 6.0f)))));
            LavaRenderUtil.box(matrices, consumer, 0xF000F0, -blast * 0.08f, -blast * 0.08f, -0.02f, blast * 0.08f, blast * 1.12f, 0.02f, 255, 166, 36, Math.max(38, alpha / 2));
            matrices.method_22909();
        }
    }

    @Override
    public class_2960 method_3931(CombustionBeamVisualEntity entity) {
        // This is the same texture that the buffer in method_3936 is built from.
        return TEXTURE;
    }
}
