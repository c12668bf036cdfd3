// Stand-in for Minecraft's VertexConsumer (net.minecraft.client.render.VertexConsumer), intermediary class_4588.
// The entry-taking vertex/normal methods transform their input and pass it to the plain vertex/normal methods.
package net.minecraft;

import org.joml.Vector3f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 vertex(float x, float y, float z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    class_4588 method_22913(float u, float v);

    class_4588 method_22922(int overlay);

    class_4588 method_60803(int light);

    class_4588 normal(float x, float y, float z);

    default class_4588 method_56824(class_4587.class_4665 matrix, float x, float y, float z) {
        Vector4f position = matrix.getPositionMatrix().transform(new Vector4f(x, y, z, 1.0f));
        return vertex(position.x, position.y, position.z);
    }

    default class_4588 method_60831(class_4587.class_4665 matrix, float x, float y, float z) {
        Vector3f normal = matrix.getNormalMatrix().transform(new Vector3f(x, y, z));
        if (normal.lengthSquared() > 0) {
            normal.normalize();
        }
        return normal(normal.x, normal.y, normal.z);
    }
}
