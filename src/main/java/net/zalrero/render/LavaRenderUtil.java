/*
 * Emits a solid axis-aligned box as six four-vertex faces into the given consumer. box sorts the
 * corners and picks the face corners, face adds texture corners to each of its four corners, and
 * vertex writes one vertex with colour, light and normal. All members are static and keep no
 * state.
 */
package net.zalrero.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

/**
 * Draws the axis-aligned boxes of the lava and combustion renderers as IceLanceEntityRenderer draws
 * its own, with the caller's alpha. Each axis is sorted first, as IceGauntletFeatureRenderer.box does,
 * since some calls pass z reversed.
 */
@Environment(EnvType.CLIENT)
public final class LavaRenderUtil {
	/**
	 * Not instantiable; only the static helpers are used.
	 */
	private LavaRenderUtil() {
	}

	public static void box(class_4587 matrices, class_4588 consumer, int light, float x1, float y1, float z1,
			float x2, float y2, float z2, int red, int green, int blue, int alpha) {
		// Sorting keeps every face's corners counter-clockwise as seen from outside along its
		// normal. For example, with z1 = 1 and z2 = -1 left unsorted, the +Z face would sit at z =
		// -1 with its winding and normal facing into the box.
		float minX = Math.min(x1, x2), minY = Math.min(y1, y2), minZ = Math.min(z1, z2);
		float maxX = Math.max(x1, x2), maxY = Math.max(y1, y2), maxZ = Math.max(z1, z2);
		// Faces go +Z, -Z, +Y, -Y, +X, -X, each with the unit normal of that side.
		face(matrices, consumer, light, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, 0, 0, 1, red, green, blue, alpha);
		face(matrices, consumer, light, maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, 0, 0, -1, red, green, blue, alpha);
		face(matrices, consumer, light, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ, 0, 1, 0, red, green, blue, alpha);
		face(matrices, consumer, light, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ, 0, -1, 0, red, green, blue, alpha);
		face(matrices, consumer, light, maxX, minY, maxZ, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, 1, 0, 0, red, green, blue, alpha);
		face(matrices, consumer, light, minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, -1, 0, 0, red, green, blue, alpha);
	}

	private static void face(class_4587 matrices, class_4588 consumer, int light, float x1, float y1, float z1,
			float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, float normalX,
			float normalY, float normalZ, int red, int green, int blue, int alpha) {
		// Texture corners run (0,0), (1,0), (1,1), (0,1) in corner order, so one whole texture
		// spans each face.
		vertex(matrices, consumer, light, x1, y1, z1, 0, 0, normalX, normalY, normalZ, red, green, blue, alpha);
		vertex(matrices, consumer, light, x2, y2, z2, 1, 0, normalX, normalY, normalZ, red, green, blue, alpha);
		vertex(matrices, consumer, light, x3, y3, z3, 1, 1, normalX, normalY, normalZ, red, green, blue, alpha);
		vertex(matrices, consumer, light, x4, y4, z4, 0, 1, normalX, normalY, normalZ, red, green, blue, alpha);
	}

	private static void vertex(class_4587 matrices, class_4588 consumer, int light, float x, float y, float z,
			float u, float v, float normalX, float normalY, float normalZ, int red, int green, int blue, int alpha) {
		// Colour, light and normal are the same for all four corners of a face. Both the position
		// and the normal are given matrices.method_23760(), and class_4608.field_21444 is passed
		// unchanged for every vertex.
		consumer.method_56824(matrices.method_23760(), x, y, z).method_1336(red, green, blue, alpha).method_22913(u, v)
				.method_22922(class_4608.field_21444).method_60803(light)
				.method_60831(matrices.method_23760(), normalX, normalY, normalZ);
	}
}
