/*
 * Renders the lava clone as a box figure about 1.82 blocks tall: head, torso, two arms, two legs
 * and two small bright boxes on the head's -z side. The figure is turned by the entity's
 * interpolated yaw and pulses in width over time. All boxes go through LavaRenderUtil.box into one
 * buffer for the molten rock texture.
 */
package net.zalrero.render;

import net.zalrero.ZalreRo;
import net.zalrero.entities.LavaCloneEntity;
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
public final class LavaCloneEntityRenderer extends class_897<LavaCloneEntity> {
	private static final class_2960 TEXTURE = ZalreRo.id("textures/block/molten_rock.png");

	public LavaCloneEntityRenderer(class_5617.class_5618 context) {
		super(context);
		// A shadow radius of 0.35 is wider than the torso's 0.30 half-width, which covers the
		// figure's footprint.
		this.field_4673 = 0.35f;
	}

	@Override public void method_3936(LavaCloneEntity entity, float yaw, float tickDelta, class_4587 matrices,
			class_4597 vertexConsumers, int light) {
		matrices.method_22903();
		float interpolatedYaw = class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454());
		// pulse swings between -0.03 and 0.03 with a period of about 35 ticks (2π / 0.18). The x
		// and z scale below therefore moves between 0.97 and 1.03, while the height stays fixed.
		float pulse = class_3532.method_15374((entity.field_6012 + tickDelta) * 0.18f) * 0.03f;
		// As yaw grows, the model turns the opposite way about y, offset by half a turn.
		matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - interpolatedYaw));
		matrices.method_22905(1.0f + pulse, 1.0f, 1.0f + pulse);
		class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
		LavaRenderUtil.box(matrices, consumer, light, -0.22f, 1.38f, -0.18f, 0.22f, 1.82f, 0.18f, 255, 145, 30, 210);
		LavaRenderUtil.box(matrices, consumer, light, -0.30f, 0.64f, -0.16f, 0.30f, 1.38f, 0.16f, 180, 48, 24, 210);
		LavaRenderUtil.box(matrices, consumer, light, -0.58f, 0.68f, -0.13f, -0.32f, 1.32f, 0.13f, 255, 96, 20, 205);
		LavaRenderUtil.box(matrices, consumer, light, 0.32f, 0.68f, -0.13f, 0.58f, 1.32f, 0.13f, 255, 96, 20, 205);
		// The two legs leave a 0.08 gap between x -0.04 and 0.04, and they reach up to 0.66, just
		// under the torso's base at 0.64 plus its overlap.
		LavaRenderUtil.box(matrices, consumer, light, -0.25f, 0.00f, -0.13f, -0.04f, 0.66f, 0.13f, 120, 32, 20, 210);
		LavaRenderUtil.box(matrices, consumer, light, 0.04f, 0.00f, -0.13f, 0.25f, 0.66f, 0.13f, 120, 32, 20, 210);
		// This box and the next span z from -0.21 to -0.23, just outside the head's -0.18 face, so
		// they show in front of it.
		LavaRenderUtil.box(matrices, consumer, light, -0.18f, 1.50f, -0.21f, -0.06f, 1.62f, -0.23f, 255, 224, 76, 240);
		LavaRenderUtil.box(matrices, consumer, light, 0.06f, 1.50f, -0.21f, 0.18f, 1.62f, -0.23f, 255, 224, 76, 240);
		matrices.method_22909();
		super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
	}

	@Override public class_2960 method_3931(LavaCloneEntity entity) {
		return TEXTURE;
	}
}
