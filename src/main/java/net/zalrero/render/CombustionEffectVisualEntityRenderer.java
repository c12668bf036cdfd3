/*
 * Draws one of several short-lived combustion effects for a CombustionEffectVisualEntity, chosen
 * by its kind. method_3936 turns field_6012 plus tickDelta into a life fraction over
 * CombustionEffectVisualEntity.maxAgeFor(kind), reads radius and intensity, and hands them to a
 * single draw method between one method_22903 and method_22909 pair. The draw methods build rings,
 * spokes and cores from LavaRenderUtil.box calls, mostly through the ring and radialBars helpers.
 * Each one scales opacity with alpha(base, fade) using a fade curve it derives from life. All of
 * them draw into a buffer built from the same texture path as CombustionBeamVisualEntityRenderer.
 */
package net.zalrero.render;

import net.zalrero.ZalreRo;
import net.zalrero.entities.CombustionEffectVisualEntity;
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
public final class CombustionEffectVisualEntityRenderer extends class_897<CombustionEffectVisualEntity> {
    private static final class_2960 TEXTURE = ZalreRo.id("textures/entity/combustion_beam.png");

    public CombustionEffectVisualEntityRenderer(class_5617.class_5618 context) {
        super(context);
        field_4673 = 0f;
    }

    @Override
    public void method_3936(CombustionEffectVisualEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        int kind = entity.getKind();
        float maxAge = CombustionEffectVisualEntity.maxAgeFor(kind);
        // life is clamped to [0, 1]; with maxAge 20, field_6012 10 and tickDelta 0.5, it is 10.5 /
        // 20 = 0.525.
        float life = class_3532.method_15363((entity.field_6012 + tickDelta) / maxAge, 0.0f, 1.0f);
        float radius = entity.getRadius();
        float intensity = entity.getIntensity();
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
        matrices.method_22903();
        // Any other kind, EXPLOSION included, draws an explosion.
        switch (kind) {
            case CombustionEffectVisualEntity.CHARGE -> drawCharge(matrices, consumer, life, radius, intensity);
            case CombustionEffectVisualEntity.SHOCKWAVE -> drawShockwave(matrices, consumer, life, radius, intensity);
            case CombustionEffectVisualEntity.MARK -> drawMark(matrices, consumer, life, radius, intensity);
            case CombustionEffectVisualEntity.CATACLYSM -> drawCataclysm(matrices, consumer, life, radius, intensity);
            default -> drawExplosion(matrices, consumer, life, radius, intensity);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    private static void drawCharge(class_4587 matrices, class_4588 consumer, float life, float radius, float intensity) {
        float fade = 1.0f - life;
        // The core cube scales with both radius and intensity; e.g. radius 2 and intensity 1 give
        // a half-size of 2 * 0.44 = 0.88.
        float core = radius * (0.16f + intensity * 0.28f);
        int alpha = alpha(230, fade);
        LavaRenderUtil.box(matrices, consumer, 0xF000F0, -core, -core, -core, core, core, core, 255, 246, 128, alpha);
        // Intensity 1 gives 3 + 4 = 7 arms about 51.4 degrees apart, and the whole set turns one
        // full revolution over the life. Each arm spans -radius to radius, so it crosses the core
        // and sticks out on both sides.
        int arms = 3 + (int) (intensity * 4.0f);
        for (int i = 0; i < arms; i++) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40718.rotationDegrees(life * 360.0f + i * (360.0f / arms)));
            LavaRenderUtil.box(matrices, consumer, 0xF000F0, -radius, -core * 0.15f, -core * 0.15f, radius, core * 0.15f, core * 0.15f, 255, 82, 26, alpha(165, fade));
            matrices.method_22909();
        }
    }

    private static void drawExplosion(class_4587 matrices, class_4588 consumer, float life, float radius, float intensity) {
        float fade = 1.0f - life;
        // charged only thickens the two tilted rings below; it is 0.35 at intensity 0 and 1 at
        // intensity 1.
        float charged = 0.35f + intensity * 0.65f;
        // blast expands with life from 0.12 radius at life 0; with radius 4, intensity 0.5 and
        // life 0.5 it is 4 * (0.12 + 0.5 * 1.11) = 2.7.
        float blast = radius * (0.12f + life * (0.95f + intensity * 0.32f));
        // The core shrinks as fade drops, reaching 45% of its starting size at life 1.
        float core = radius * (0.13f + intensity * 0.25f) * (0.45f + fade * 0.55f);
        LavaRenderUtil.box(matrices, consumer, 0xF000F0, -core, -core, -core, core, core, core, 255, 238, 88, alpha(245, fade));
        radialBars(matrices, consumer, 12 + (int) (intensity * 16.0f), blast, 0.045f + intensity * 0.065f, 255, 94, 24, alpha(185, fade));
        ring(matrices, consumer, blast * 0.72f, 20 + (int) (intensity * 12.0f), 0.04f + intensity * 0.045f, 255, 202, 56, alpha(205, fade));
        ring(matrices, consumer, blast * 0.42f, 14 + (int) (intensity * 8.0f), 0.035f + intensity * 0.025f, 255, 246, 128, alpha(180, fade));

        matrices.method_22903();
        // These two rings are turned 90 degrees about field_40714 and field_40718 respectively, so
        // they lie in other planes than the two rings drawn in the unrotated frame.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0f));
        ring(matrices, consumer, blast * (0.38f + intensity * 0.18f), 14 + (int) (intensity * 8.0f), 0.035f + charged * 0.025f, 255, 245, 118, alpha(175, fade));
        matrices.method_22909();

        matrices.method_22903();
        matrices.method_22907(class_7833.field_40718.rotationDegrees(90.0f));
        ring(matrices, consumer, blast * (0.32f + intensity * 0.14f), 12 + (int) (intensity * 8.0f), 0.03f + charged * 0.02f, 255, 126, 30, alpha(145, fade));
        matrices.method_22909();
    }

    private static void drawShockwave(class_4587 matrices, class_4588 consumer, float life, float radius, float intensity) {
        float fade = 1.0f - life;
        // The wave radius grows from 0.18 radius at life 0 to 1.13 radius at life 1. The three
        // rings sit at 0.72, 1 and 1.08 of it, with fixed segment counts.
        float wave = radius * (0.18f + life * 0.95f);
        ring(matrices, consumer, wave, 32, 0.045f + intensity * 0.025f, 255, 232, 80, alpha(220, fade));
        ring(matrices, consumer, wave * 0.72f, 24, 0.035f, 255, 72, 24, alpha(135, fade));
        ring(matrices, consumer, wave * 1.08f, 36, 0.025f, 255, 150, 34, alpha(110, fade));
        radialBars(matrices, consumer, 12 + (int) (intensity * 8.0f), wave, 0.035f, 255, 110, 24, alpha(145, fade));
        // Ten fins 36 degrees apart are pushed out to 0.92 of the wave and drift 35 degrees over
        // the life.
        for (int i = 0; i < 10; i++) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(i * 36.0f + life * 35.0f));
            matrices.method_46416(0.0f, 0.0f, wave * 0.92f);
            LavaRenderUtil.box(matrices, consumer, 0xF000F0, -0.035f, -0.08f, -0.055f, 0.035f, 0.22f + intensity * 0.18f, 0.055f, 255, 186, 46, alpha(125, fade));
            matrices.method_22909();
        }
    }

    private static void drawMark(class_4587 matrices, class_4588 consumer, float life, float radius, float intensity) {
        // fade holds at 1 until life 0.55, then falls linearly to 0 at life 1; life 0.775 gives
        // 0.5.
        float fade = life < 0.55f ? 1.0f : 1.0f - (life - 0.55f) / 0.45f;
        float spin = life * 220.0f;
        // Three rings are stacked at heights -0.35, 0 and 0.35, each turned 25 degrees more and
        // 0.12 radius wider than the last; only the middle one uses the 236/100 colour values.
        for (int i = 0; i < 3; i++) {
            matrices.method_22903();
            matrices.method_46416(0.0f, -0.35f + i * 0.35f, 0.0f);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(spin + i * 25.0f));
            ring(matrices, consumer, radius * (0.58f + i * 0.12f), 20, 0.035f, 255, i == 1 ? 236 : 92, i == 1 ? 100 : 24, alpha(210, fade));
            matrices.method_22909();
        }
        radialBars(matrices, consumer, 8, radius * 0.95f, 0.035f + intensity * 0.02f, 255, 54, 24, alpha(160, fade));
        // Four bars at 45, 135, 225 and 315 degrees turn at a quarter of spin, which is 55 degrees
        // over the whole life.
        for (int i = 0; i < 4; i++) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(45.0f + i * 90.0f + spin * 0.25f));
            LavaRenderUtil.box(matrices, consumer, 0xF000F0, -0.035f, -0.035f, -radius * 0.72f, 0.035f, 0.035f, radius * 0.72f, 255, 214, 70, alpha(135, fade));
            matrices.method_22909();
        }
        LavaRenderUtil.box(matrices, consumer, 0xF000F0, -radius * 0.18f, -radius * 0.18f, -radius * 0.18f, radius * 0.18f, radius * 0.18f, radius * 0.18f, 255, 246, 122, alpha(180, fade));
    }

    private static void drawCataclysm(class_4587 matrices, class_4588 consumer, float life, float radius, float intensity) {
        // fade holds at 1 until life 0.7, then falls linearly to 0 at life 1.
        float fade = life < 0.7f ? 1.0f : 1.0f - (life - 0.7f) / 0.3f;
        // pulse scales only the two main rings below; the raised inner ring keeps a fixed size.
        float pulse = 0.92f + class_3532.method_15374(life * 18.849556f) * 0.08f;
        ring(matrices, consumer, radius * pulse, 42, 0.055f, 255, 228, 76, alpha(210, fade));
        ring(matrices, consumer, radius * 0.62f * pulse, 30, 0.045f, 255, 78, 26, alpha(175, fade));
        matrices.method_22903();
        // This ring is lifted 0.22 radius above the two main rings.
        matrices.method_46416(0.0f, radius * 0.22f, 0.0f);
        ring(matrices, consumer, radius * 0.34f, 22, 0.04f, 255, 242, 128, alpha(185, fade));
        matrices.method_22909();
        // Nine bars 40 degrees apart, each spanning 1.64 radius across the centre, drift +35
        // degrees over the life and alternate colour between even and odd index.
        for (int i = 0; i < 9; i++) {
            float angle = i * 40.0f + life * 35.0f;
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(angle));
            LavaRenderUtil.box(matrices, consumer, 0xF000F0, -0.035f, 0.02f, -radius * 0.82f, 0.035f, 0.08f, radius * 0.82f, 255, i % 2 == 0 ? 206 : 76, 34, alpha(155, fade));
            matrices.method_22909();
        }
        // Twelve shards 30 degrees apart drift -55 degrees, against the bars. i % 3 cycles their
        // height through 0.05, 0.17 and 0.29, and i % 2 alternates their distance between 0.38 and
        // 0.6 radius.
        for (int i = 0; i < 12; i++) {
            float angle = i * 30.0f - life * 55.0f;
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(angle));
            matrices.method_46416(0.0f, 0.05f + (i % 3) * 0.12f, radius * (0.38f + (i % 2) * 0.22f));
            LavaRenderUtil.box(matrices, consumer, 0xF000F0, -0.045f, -0.045f, -radius * 0.13f, 0.045f, 0.045f, radius * 0.13f, 255, 158, 34, alpha(140, fade));
            matrices.method_22909();
        }
    }

    /**
     * Bars are spaced 360 / count degrees apart, and each runs from z 0 out to radius in its
     * rotated frame; a count of 0 draws nothing.
     */
    private static void radialBars(class_4587 matrices, class_4588 consumer, int count, float radius, float thickness, int red, int green, int blue, int alpha) {
        for (int i = 0; i < count; i++) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(360.0f * i / count));
            LavaRenderUtil.box(matrices, consumer, 0xF000F0, -thickness, -thickness, 0.0f, thickness, thickness, radius, red, green, blue, alpha);
            matrices.method_22909();
        }
    }

    private static void ring(class_4587 matrices, class_4588 consumer, float radius, int segments, float thickness, int red, int green, int blue, int alpha) {
        // Each segment's half-length is 0.46 of the spacing between segments, so together they
        // cover 92% of the circle with gaps; radius 2 with 20 segments gives a spacing of 0.628
        // and a half-length of 0.289. The 0.05 floor stops segments on small rings from shrinking
        // further.
        float arc = Math.max(0.05f, radius * (float) Math.PI * 2.0f / segments * 0.46f);
        for (int i = 0; i < segments; i++) {
            float angle = 360.0f * i / segments;
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(angle));
            matrices.method_46416(0.0f, 0.0f, radius);
            LavaRenderUtil.box(matrices, consumer, 0xF000F0, -arc, -thickness, -thickness, arc, thickness, thickness, red, green, blue, alpha);
            matrices.method_22909();
        }
    }

    private static int alpha(int base, float fade) {
        // The base is scaled by fade, e.g. base 245 and fade 0.5 give 122; the clamp holds the
        // result within 0 to 255.
        return class_3532.method_15340((int) (base * fade), 0, 255);
    }

    @Override
    public class_2960 method_3931(CombustionEffectVisualEntity entity) {
        // This is the same texture that the buffer in method_3936 is built from.
        return TEXTURE;
    }
}
