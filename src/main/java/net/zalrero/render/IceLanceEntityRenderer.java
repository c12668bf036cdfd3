/*
 * Renders the ice lance entity as a crystal of five colored boxes, posed by the entity's
 * interpolated yaw and pitch and animated from its age. render chooses a bobbing preview pose or a
 * shaking flight pose and then rotates. drawCrystal then emits the boxes through box, face and
 * vertex into one buffer for the ice texture.
 */
package net.zalrero.render;

import net.zalrero.ZalreRo;
import net.zalrero.entities.IceLanceEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public final class IceLanceEntityRenderer extends class_897<IceLanceEntity> {
	private static final class_2960 TEXTURE = ZalreRo.id("textures/item/ice_spike_model.png");

	public IceLanceEntityRenderer(class_5617.class_5618 context) {
		super(context);
	}

	@Override public void method_3936(IceLanceEntity entity, float yaw, float tickDelta, class_4587 matrices,
			class_4597 vertexConsumers, int light) {
		matrices.method_22903();
		// Blends last tick's angle with the current one by tickDelta, which keeps the turn smooth
		// between ticks. For example, a previous yaw of 10, a current yaw of 20 and a tickDelta of
		// 0.5 give 15.
		float interpolatedYaw = class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454());
		float interpolatedPitch = class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455());
		float animTime = entity.field_6012 + tickDelta;
		if (entity.isPreview()) {
			// Preview pose: a vertical bob of plus or minus 0.035 with a period of about 39 ticks
			// (2π / 0.16), plus a uniform 1.18 scale.
			matrices.method_46416(0.0f, class_3532.method_15374(animTime * 0.16f) * 0.035f, 0.0f);
			matrices.method_22905(1.18f, 1.18f, 1.18f);
		} else {
			// Flight pose: a shake of plus or minus 0.01 along z with a period of about 7.7 ticks
			// (2π / 0.82), and z scaled more than x and y.
			matrices.method_46416(0.0f, 0.0f, class_3532.method_15374(animTime * 0.82f) * 0.01f);
			matrices.method_22905(1.08f, 1.08f, 1.18f);
		}
		matrices.method_22907(class_7833.field_40716.rotationDegrees(interpolatedYaw));
		matrices.method_22907(class_7833.field_40714.rotationDegrees(-interpolatedPitch));
		class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23576(TEXTURE));
		drawCrystal(matrices, consumer, light);
		// Popping before the superclass call keeps the lance's translation, scale and rotation out
		// of whatever the base renderer draws.
		matrices.method_22909();
		super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
	}

	@Override public class_2960 method_3931(IceLanceEntity entity) {
		return TEXTURE;
	}

	private static void drawCrystal(class_4587 matrices, class_4588 consumer, int light) {
		// Every box is centered on the z axis, so z is the lance's length, running from -0.62 to
		// 0.93. The last two boxes are thin crossed fins, one wide in x and one wide in y.
		box(matrices, consumer, light, -0.055f, -0.055f, -0.62f, 0.055f, 0.055f, 0.34f, 164, 235, 255);
		box(matrices, consumer, light, -0.105f, -0.105f, -0.18f, 0.105f, 0.105f, 0.64f, 92, 196, 226);
		box(matrices, consumer, light, -0.065f, -0.065f, 0.62f, 0.065f, 0.065f, 0.93f, 226, 252, 255);
		box(matrices, consumer, light, -0.145f, -0.025f, -0.36f, 0.145f, 0.025f, 0.36f, 198, 248, 255);
		box(matrices, consumer, light, -0.025f, -0.145f, -0.34f, 0.025f, 0.145f, 0.34f, 126, 218, 244);
	}

	/**
	 * Corners are not sorted here. Each call must pass x1<x2, y1<y2 and z1<z2 for the fixed
	 * normals to point outward, as every call in drawCrystal does. Faces go +z, -z, +y, -y, +x,
	 * -x, each wound counterclockwise when seen from outside.
	 */
	private static void box(class_4587 matrices, class_4588 consumer, int light, float x1, float y1, float z1,
			float x2, float y2, float z2, int red, int green, int blue) {
		face(matrices, consumer, light, x1, y1, z2, x2, y1, z2, x2, y2, z2, x1, y2, z2, 0, 0, 1, red, green, blue);
		face(matrices, consumer, light, x2, y1, z1, x1, y1, z1, x1, y2, z1, x2, y2, z1, 0, 0, -1, red, green, blue);
		face(matrices, consumer, light, x1, y2, z2, x2, y2, z2, x2, y2, z1, x1, y2, z1, 0, 1, 0, red, green, blue);
		face(matrices, consumer, light, x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2, 0, -1, 0, red, green, blue);
		face(matrices, consumer, light, x2, y1, z2, x2, y1, z1, x2, y2, z1, x2, y2, z2, 1, 0, 0, red, green, blue);
		face(matrices, consumer, light, x1, y1, z1, x1, y1, z2, x1, y2, z2, x1, y2, z1, -1, 0, 0, red, green, blue);
	}

	private static void face(class_4587 matrices, class_4588 consumer, int light, float x1, float y1, float z1,
			float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, float normalX,
			float normalY, float normalZ, int red, int green, int blue) {
		// UV (0,0), (1,0), (1,1), (0,1) in corner order stretches the whole texture over each
		// face.
		vertex(matrices, consumer, light, x1, y1, z1, 0, 0, normalX, normalY, normalZ, red, green, blue);
		vertex(matrices, consumer, light, x2, y2, z2, 1, 0, normalX, normalY, normalZ, red, green, blue);
		vertex(matrices, consumer, light, x3, y3, z3, 1, 1, normalX, normalY, normalZ, red, green, blue);
		vertex(matrices, consumer, light, x4, y4, z4, 0, 1, normalX, normalY, normalZ, red, green, blue);
	}

	private static void vertex(class_4587 matrices, class_4588 consumer, int light, float x, float y, float z,
			float u, float v, float normalX, float normalY, float normalZ, int red, int green, int blue) {
		// Position and normal go through the current matrix entry, so the pose set in render
		// applies. Alpha is fixed at 255 and the overlay at its default.
		consumer.method_56824(matrices.method_23760(), x, y, z).method_1336(red, green, blue, 255).method_22913(u, v)
				.method_22922(class_4608.field_21444).method_60803(light)
				.method_60831(matrices.method_23760(), normalX, normalY, normalZ);
	}
}
