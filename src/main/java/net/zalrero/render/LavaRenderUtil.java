package net.zalrero.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

/**
 * Draws the axis-aligned boxes of the lava and combustion renderers as IceLanceEntityRenderer draws
 * its own, with the caller's alpha. Corners are used as given, so the smaller value comes first.
 */
@Environment(EnvType.CLIENT)
public final class LavaRenderUtil {
	private LavaRenderUtil() {
	}

	public static void box(class_4587 matrices, class_4588 consumer, int light, float x1, float y1, float z1,
			float x2, float y2, float z2, int red, int green, int blue, int alpha) {
		face(matrices, consumer, light, x1, y1, z2, x2, y1, z2, x2, y2, z2, x1, y2, z2, 0, 0, 1, red, green, blue, alpha);
		face(matrices, consumer, light, x2, y1, z1, x1, y1, z1, x1, y2, z1, x2, y2, z1, 0, 0, -1, red, green, blue, alpha);
		face(matrices, consumer, light, x1, y2, z2, x2, y2, z2, x2, y2, z1, x1, y2, z1, 0, 1, 0, red, green, blue, alpha);
		face(matrices, consumer, light, x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2, 0, -1, 0, red, green, blue, alpha);
		face(matrices, consumer, light, x2, y1, z2, x2, y1, z1, x2, y2, z1, x2, y2, z2, 1, 0, 0, red, green, blue, alpha);
		face(matrices, consumer, light, x1, y1, z1, x1, y1, z2, x1, y2, z2, x1, y2, z1, -1, 0, 0, red, green, blue, alpha);
	}

	private static void face(class_4587 matrices, class_4588 consumer, int light, float x1, float y1, float z1,
			float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, float normalX,
			float normalY, float normalZ, int red, int green, int blue, int alpha) {
		vertex(matrices, consumer, light, x1, y1, z1, 0, 0, normalX, normalY, normalZ, red, green, blue, alpha);
		vertex(matrices, consumer, light, x2, y2, z2, 1, 0, normalX, normalY, normalZ, red, green, blue, alpha);
		vertex(matrices, consumer, light, x3, y3, z3, 1, 1, normalX, normalY, normalZ, red, green, blue, alpha);
		vertex(matrices, consumer, light, x4, y4, z4, 0, 1, normalX, normalY, normalZ, red, green, blue, alpha);
	}

	private static void vertex(class_4587 matrices, class_4588 consumer, int light, float x, float y, float z,
			float u, float v, float normalX, float normalY, float normalZ, int red, int green, int blue, int alpha) {
		consumer.method_56824(matrices.method_23760(), x, y, z).method_1336(red, green, blue, alpha).method_22913(u, v)
				.method_22922(class_4608.field_21444).method_60803(light)
				.method_60831(matrices.method_23760(), normalX, normalY, normalZ);
	}
}
